/*
 * Shows the user's liked drawings in a paged grid, opens a drawing's detail screen when it is
 * tapped, and updates the grid according to the result code that screen returns. onCreate inflates
 * the layout, then sets up the action bar, banner ad and grid before it starts collecting data. It
 * collects paged data from the view model into the adapter and watches the adapter's load states
 * to toggle the progress bar and the animated empty view. A result of 300 patches like state into
 * already-loaded items through pagingManager, and a result of 302 reloads the whole list.
 */
package kk.draw.together.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.common.AppPreferences
import app.common.LikeStateUpdater
import app.common.Navigator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LikeGalleryBinding
import app.extensions.getScreenSize
import app.extensions.loadBannerAd
import javax.inject.Inject
import kk.draw.together.presentation.view_models.LikeGalleryViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.lists.DrawingAdapter

@AndroidEntryPoint
class LikeGalleyActivity : Hilt_LikeGalleyActivity() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var preferencesManager: AppPreferences

    private val viewModel: LikeGalleryViewModel by viewModels()
    private val binding: LikeGalleryBinding by lazy {
        LikeGalleryBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var pagingManager: LikeStateUpdater

    /**
     * Created lazily on its first use in setupRecyclerView. Its click lambda can refer to adapter
     * itself because it only runs after a tap, when initialisation has finished.
     */
    private val adapter: DrawingAdapter by lazy { createAdapter() }

    private fun createAdapter(): DrawingAdapter {
        // Read from the same preference as the grid span in setupRecyclerView, so each image width
        // matches one column.
        val columns = preferencesManager.galleryColumns
        // Per-item width in pixels: the screen size's first value split across the columns,
        // e.g. 1080 / 3 = 360.
        val imageSize = this@LikeGalleyActivity.getScreenSize().first / columns

        return DrawingAdapter(
            onItemClick = { item ->
                val currentList = adapter.snapshot()
                val pos = currentList.indexOf(item)
                pickerLauncher.launch(
                    navigator.createDrawDetailIntent(this, item, pos, false),
                )
            },
            imageSize = imageSize,
        )
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    private val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result -> onPickerResult(result) }

    private fun onPickerResult(result: ActivityResult) {
        // Any other code, including a cancelled result, leaves the list untouched.
        when (result.resultCode) {
            300 -> applyLikeChanges()
            302 -> adapter.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeFlows()
    }

    private fun observeFlows() {
        // Runs in lifecycleScope, so collection stops when the activity is destroyed, and
        // submitData suspends while a page generation is active.
        lifecycleScope.launch { viewModel.pagedContent.collect { adapter.submitData(it) } }
        lifecycleScope.launch {
            // collectLatest abandons handling of an older load state as soon as a newer one
            // arrives.
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding.progressBar.isVisible =
                    loadStates.refresh == LoadState.Loading

                // Empty state: the source finished loading, reached the end and produced no items
                val refreshState = loadStates.source.refresh
                if (refreshState is LoadState.NotLoading &&
                    loadStates.append.endOfPaginationReached &&
                    adapter.snapshot().isEmpty()
                ) {
                    binding.emptyContainer.isVisible = true
                    binding.emptyView.playAnimation()
                } else {
                    binding.emptyContainer.isVisible = false
                    binding.emptyView.cancelAnimation()
                }
            }
        }
    }

    private fun setupViews() {
        flattenActionBar()
        binding.adView.loadBannerAd()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val columns = preferencesManager.galleryColumns
        binding.recyclerView.layoutManager = GridLayoutManager(this, columns)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
    }

    /**
     * updateLikesInDrawings gets the adapter and the view model's pending liked and unliked ids,
     * and it returns the positions it changed. Redrawing only those positions keeps the scroll
     * position and avoids a reload.
     */
    private fun applyLikeChanges() {
        val changedIndexes =
            pagingManager.updateLikesInDrawings(
                adapter,
                viewModel.likedIdList,
                viewModel.unlikedIdList,
            )

        // Pending like/unlike ids are cleared only after something changed. Otherwise they
        // stay for the next result.
        if (changedIndexes.isNotEmpty()) {
            changedIndexes.forEach { adapter.notifyItemChanged(it) }
            viewModel.clearLists()
        }
    }
}
