/*
 * Shows the hidden drawings in a paged grid with a banner ad, or an animated empty layout when
 * there are none. onCreate builds the grid, observes the view model's isEmpty flag and then asks
 * the view model to refresh it. Only a false value starts collecting pages into the adapter and
 * watching its load states. Tapping a drawing opens its detail screen for a result, and result
 * code 302 reloads the pages.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.common.AppPreferences
import app.common.Navigator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HiddenGalleryBinding
import app.extensions.getScreenSize
import app.extensions.loadBannerAd
import javax.inject.Inject
import kk.draw.together.presentation.view_models.HiddenGalleryViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.lists.DrawingAdapter
import app.drawing.Drawing as UserDrawing

@AndroidEntryPoint
class HiddenGalleryActivity : Hilt_HiddenGalleryActivity() {
    @Inject lateinit var preferencesManager: AppPreferences
    @Inject lateinit var navigator: Navigator
    private val viewModel: HiddenGalleryViewModel by viewModels()
    private val binding: HiddenGalleryBinding by lazy { HiddenGalleryBinding.inflate(layoutInflater) }
    /**
     * Lazy so the injected preferences are read only when setupRecyclerView first uses the
     * adapter, after super.onCreate. The second argument is screen width divided by the column
     * count, e.g. 1080 px over 3 columns gives 360.
     */
    private val galleryAdapter: DrawingAdapter by lazy {
        val columns = preferencesManager.galleryColumns
        val screenWidth = getScreenSize().first
        val spanCount = screenWidth / columns

        DrawingAdapter(this::onOpenDetails, spanCount)
    }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    private val drawingPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::handleActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupRecyclerView()
        observeEmptyState()

        viewModel.refreshEmptyState()
    }

    private fun startCollecting() {
        lifecycleScope.launch {
            viewModel.pagedContent.collect { data ->
                galleryAdapter.submitData(data)
            }
        }

        lifecycleScope.launch {
            // collectLatest abandons handling of an older load state as soon as a newer one
            // arrives.
            galleryAdapter.loadStateFlow.collectLatest { state ->
                binding.progressBar.isVisible = state.refresh == LoadState.Loading

                // Empty only when the source's first load has finished, appends report no more
                // pages and the adapter holds no items, so a grid that is still loading is not
                // shown as empty.
                val listState = state.source.refresh
                val listIsEmpty = listState is LoadState.NotLoading
                        && state.append.endOfPaginationReached
                        && galleryAdapter.snapshot().isEmpty()

                if(listIsEmpty) {
                    binding.hiddenGalleryEmptyLayout.isVisible = true
                    binding.emptyView.playAnimation()
                } else {
                    binding.hiddenGalleryEmptyLayout.isVisible = false
                    binding.emptyView.cancelAnimation()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        flattenActionBar()

        val columns = preferencesManager.galleryColumns

        binding.adView.loadBannerAd()

        binding.apply {
            recyclerView.layoutManager = GridLayoutManager(this@HiddenGalleryActivity, columns)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = galleryAdapter
        }
    }

    private fun onOpenDetails(item: UserDrawing) {
        val intent = navigator.createHiddenDetailIntent(this, item)
        drawingPickerLauncher.launch(intent)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Any other result code leaves the grid as it is.
        if(result.resultCode == 302) {
            galleryAdapter.refresh()
        }
    }

    private fun observeEmptyState() {
        // False starts paging; true shows the empty layout without collecting any pages.
        viewModel.isEmpty.observe(this) { isEmpty ->
            if(!isEmpty) {
                startCollecting()
            } else {
                binding.hiddenGalleryEmptyLayout.isVisible = true
                binding.emptyView.playAnimation()
            }
        }
    }
}
