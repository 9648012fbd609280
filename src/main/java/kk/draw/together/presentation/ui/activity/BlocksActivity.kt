/*
 * Shows a paged list of blocks. Tapping a row opens the blocked user's gallery, and the unblock
 * button asks for confirmation first. The view model's paging flow feeds the adapter, and the
 * adapter's load states drive the spinner and the empty view. A confirmed unblock calls
 * deleteBlock; its request state shows an overlay and a snackbar, and the deleted block triggers a
 * refresh when it is among the loaded rows.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ActivityLauncher
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityBlocksBinding
import app.drawing.Block
import app.drawing.LoadState as RequestState
import app.extensions.loadBannerAd
import app.extensions.showSnackbar
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.BlocksViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.lists.BlockedUsersAdapter

@AndroidEntryPoint
class BlocksActivity : Hilt_BlocksActivity() {
    private val viewModel: BlocksViewModel by viewModels()

    @Inject
    lateinit var navigatorManager: ActivityLauncher
    /**
     * Built lazily so that the click lambdas, which capture this activity, are only created when
     * the list is set up.
     */
    private val blockAdapter: BlockedUsersAdapter by lazy {
        BlockedUsersAdapter(
            onItemClick = { block ->
                navigatorManager.startTargetGallery(this, block.to, block.toUserName)
            },
            onUnblockClick = { block -> showUnblockDialog(block = block) }
        )
    }
    /**
     * Inflated on its first access in onCreate, which is just before setContentView.
     */
    private val binding: ActivityBlocksBinding by lazy {
        ActivityBlocksBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        collectFlows()
        observeViewModel()
    }

    private fun setupViews() {
        flattenActionBar()
        binding.emptyTextView.text = getString(R.string.block_empty)
        binding.recyclerViewBlocks.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = blockAdapter
        }
        binding.adView.loadBannerAd()
    }

    private fun collectFlows() {
        lifecycleScope.launch {
            viewModel.pagingFlow.collect { pagingData ->
                blockAdapter.submitData(pagingData)
            }
        }
        lifecycleScope.launch {
            blockAdapter.loadStateFlow.collectLatest { loadStates ->
                binding.contentLoadingProgressBar.isVisible = loadStates.refresh == LoadState.Loading
                // The empty view needs all three: the source refresh has finished, there is
                // nothing more to append, and the adapter holds no items. For example, during the
                // first load refresh is Loading, so the empty view stays hidden.
                if (loadStates.source.refresh is LoadState.NotLoading &&
                    loadStates.append.endOfPaginationReached && blockAdapter.snapshot().isEmpty()
                ) {
                    binding.linearLayoutBlockEmpty.isVisible = true
                    binding.emptyView.playAnimation()
                } else {
                    binding.linearLayoutBlockEmpty.isVisible = false
                    binding.emptyView.cancelAnimation()
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.deletedBlockLiveData.observe(this) { deletedBlock ->
            blockAdapter.snapshot().items.lastOrNull { it.documentId == deletedBlock.documentId }?.let {
                blockAdapter.refresh()
            }
        }
        viewModel.loadStateLiveData.observe(this) { loadState ->
            when(loadState) {
                // While no request is running, the overlay stays hidden.
                RequestState.Idle -> binding.viewOverlay.isVisible = false
                RequestState.Loading -> {
                    // The overlay covers the list while an unblock is running.
                    binding.viewOverlay.isVisible = true
                    binding.root.showSnackbar(R.string.unblocking)
                }
                is RequestState.Failed -> binding.viewOverlay.isVisible = false
            }
        }
    }

    private fun showUnblockDialog(block: Block) {
        AlertDialog.Builder(this)
            .setTitle(R.string.unblock)
            .setMessage(String.format(getString(R.string.unblock_confirm), block.toUserName))
            .setPositiveButton(android.R.string.ok) { d, _ ->
                viewModel.deleteBlock(block = block)
                d.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { d, _ ->
                d.dismiss()
            }
            .show()
    }
}
