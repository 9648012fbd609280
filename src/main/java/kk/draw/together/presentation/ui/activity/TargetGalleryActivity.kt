/*
 * Shows one user's drawings in a paged grid, lets the viewer block that user, and keeps the grid
 * in step with changes made on the detail screen. onCreate sets the content view, configures the
 * toolbar and grid, starts two coroutines that feed paging data into the adapter and mirror its
 * load states onto the progress and empty views, then observes the block request. Tapping a
 * drawing opens the detail screen through galleryLauncher, and its result code decides whether
 * likes are patched in place or the list is reloaded. The target user's id and name are read
 * lazily from the launching intent.
 */
package kk.draw.together.presentation.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.common.AppPreferences
import app.common.LikeStateUpdater
import app.common.Navigator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityTargetGalleryBinding
import app.drawing.LoadState as RequestState
import app.extensions.getScreenSize
import app.extensions.getTargetUserName
import app.extensions.getUserId
import app.extensions.loadBannerAd
import app.extensions.showToastResource
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.TargetGalleryViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.lists.DrawingAdapter

@AndroidEntryPoint
class TargetGalleryActivity : Hilt_TargetGalleryActivity() {

    private val viewModel: TargetGalleryViewModel by viewModels()
    private val binding: ActivityTargetGalleryBinding by lazy { ActivityTargetGalleryBinding.inflate(layoutInflater) }

    @Inject
    lateinit var preferencesManager: AppPreferences

    @Inject
    lateinit var pagingManager: LikeStateUpdater

    @Inject
    lateinit var navigator: Navigator

    private val targetId: String by lazy { intent.getUserId() }
    private val targetName: String by lazy { intent.getTargetUserName() }
    
    /**
     * Cell width is the screen width divided by the column count, so 1080 px across 3 columns
     * gives 360 px per cell. The same count sets the grid's span count in setupViews. The click
     * callback reads adapter itself, which works because it only runs after the lazy value has
     * been created.
     */
    private val adapter: DrawingAdapter by lazy {
        val columns = preferencesManager.galleryColumns
        val width = getScreenSize().first / columns
        
        DrawingAdapter(
            { d ->
                val index = adapter.snapshot().items.indexOf(d)
                // The tapped drawing's position in the currently loaded snapshot is passed to the
                // detail screen along with the drawing.
                galleryLauncher.launch(navigator.createDrawDetailIntent(this, d, index, false))
            }, 
            width
        )
    }
    
    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires. Code 300 applies the like changes and 302 a full reload. Any other code leaves the
     * list as it is.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val resultCode = result.resultCode
        if (resultCode == 300) {
            applyLikeChanges()
        } else if (resultCode == 302) {
             adapter.refresh()
        }
    }

    private fun applyLikeChanges() {
        // Returns the adapter positions to rebind, based on the liked and unliked ids held by the
        // view model.
        val changedIndexes = pagingManager.updateLikesInDrawings(adapter, viewModel.likedIds, viewModel.unlikedIds)
        
        // An empty result means no loaded item matched the stored ids, so nothing is rebound.
        if (changedIndexes.isNotEmpty()) {
            changedIndexes.forEach { index ->
                adapter.notifyItemChanged(index)
            }
            // Ids are cleared only when something changed, so they stay available if nothing
            // matched.
            viewModel.clearIds()
        }
    }
    
    private fun startPagingCollectors() {
        // The paging data is collected and handed to the adapter in its own coroutine, tied to the
        // activity's lifecycle.
        lifecycleScope.launch {
            viewModel.getPagedTargets(targetId).collect { 
                adapter.submitData(it)
            }
        }
        
        lifecycleScope.launch {
            // collectLatest drops work on an older load state once a newer one arrives.
            adapter.loadStateFlow.collectLatest { loadStates ->
                applyLoadState(loadStates)
            }
        }
    }

    private fun applyLoadState(loadStates: CombinedLoadStates) {
        val listProgress = binding.progress
        val emptyContainer = binding.emptyContainer
        val refresh = loadStates.refresh
        
        // The progress bar shows only while the combined refresh is loading.
        listProgress.isVisible = refresh is LoadState.Loading
        
        // All three conditions must hold. For a user with no drawings, the source refresh is
        // NotLoading, append has reached the end and the snapshot is empty, so the empty container
        // shows and its animation plays.
        val isListEmpty = loadStates.source.refresh is LoadState.NotLoading && 
                          loadStates.append.endOfPaginationReached && 
                          adapter.snapshot().isEmpty()
        
        if (isListEmpty) {
            emptyContainer.isVisible = true
            binding.emptyView.playAnimation()
        } else {
            emptyContainer.isVisible = false
            binding.emptyView.cancelAnimation()
        }
    }

    private fun setupViews() {
        binding.adView.loadBannerAd()
        
        setTitle(targetName)
        flattenActionBar()
        // Asks for the menu to be rebuilt, which runs onCreateOptionsMenu and adds the block
        // action.
        invalidateOptionsMenu()
        
        val spanCount = preferencesManager.galleryColumns
        binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        // Tells the RecyclerView that adapter content changes do not alter its own size.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_block, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the OK button calls blockUser, and Cancel just closes the dialog. Every item,
        // handled or not, then falls through to the superclass.
        if (item.itemId == R.id.action_block) {
            AlertDialog.Builder(this)
                .setTitle(R.string.block)
                .setMessage(getString(R.string.block_confirm, targetName))
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    viewModel.blockUser(targetId, targetName)
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun observeBlockState() {
        // Idle is treated as a completed block and shows the success dialog. Loading and Failed
        // each show a toast.
        viewModel.result.observe(this) { state ->
            when (state) {
                is RequestState.Idle -> {
                    showBlockSuccessDialog()
                }
                is RequestState.Loading -> {
                    showToastResource(R.string.blocking)
                }
                is RequestState.Failed -> {
                    showToastResource(R.string.block_failed)
                }
            }
        }
    }

    private fun showBlockSuccessDialog() {
        try {
            AlertDialog.Builder(this)
                .setTitle(R.string.block)
                .setMessage(R.string.block_success)
                .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .show()
            // This call is inside the try block, so it is skipped if showing the dialog throws.
            invalidateOptionsMenu()
        } catch (e: Exception) {
            // Failures while showing the dialog are ignored
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupViews()
        // Collectors start only after setupViews has attached the adapter to the grid.
        startPagingCollectors()
        observeBlockState()
    }
}
