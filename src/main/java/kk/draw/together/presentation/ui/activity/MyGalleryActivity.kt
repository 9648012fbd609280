/*
 * Shows the user's own drawings in a tabbed pager with one page per sort option, and puts the
 * drawing count in the toolbar title. onCreate sets up the toolbar and back handling and
 * subscribes to the count and column LiveData before it asks the view model to load both values.
 * Every column-count emission builds a new pager adapter and tab mediator. refreshAddedPages
 * pushes the view model's pending like and unlike ids into the list of each added page, then
 * clears them.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.LikeStateUpdater
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MyGalleryBinding
import app.extensions.getScreenSize
import app.extensions.loadBannerAd
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.MyGalleryParentViewModel
import lists.MyGalleryPagerAdapter
import app.model.SortState

@AndroidEntryPoint
class MyGalleryActivity : Hilt_MyGalleryActivity() {

    private val viewModel: MyGalleryParentViewModel by viewModels()
    private val binding: MyGalleryBinding by lazy {
        MyGalleryBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var pagingManager: LikeStateUpdater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar()
        setupBackHandler()
        // Observers are attached before the loads are requested, and LiveData delivers the latest
        // value to them once the activity is started.
        observeCounts()

        viewModel.loadDrawingCount()
        viewModel.refreshColumnCount()
    }

    private fun setupToolbar() {
        binding.adView.loadBannerAd()
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun setupBackHandler() {
        onBackPressedDispatcher.addCallback(this) {
            // Back always finishes with result code 301 instead of the default navigation.
            setResult(301)
            finish()
        }
    }

    private fun observeCounts() {
        viewModel.drawingCountLive.observe(this) {
            // The count is placed into the format string, e.g. a count of 12 fills the string's
            // placeholder with 12.
            binding.toolbar.title = getString(R.string.format_pict_count).format(it)
        }

        // Each columnCount emission builds a fresh pager adapter and a new tab mediator, so tabs and
        // pages reset to the initial sort state.
        viewModel.columnCount.observe(this) { setupPager(it) }
    }

    private fun setupPager(elementCount: Int) {
        val adapter = createPagerAdapter(elementCount)
        binding.apply {
            viewPager.adapter = adapter
            // The mediator labels each tab through configureTab, and attach() keeps tab selection
            // and page in sync.
            TabLayoutMediator(
                tabLayout,
                viewPager,
            ) { tab, pos ->
                configureTab(adapter, tab, pos)
            }.attach()
        }
    }

    private fun createPagerAdapter(elementCount: Int): MyGalleryPagerAdapter {
        // Every pager is built from the initial sort state, and that state also supplies the tab
        // list used for titles.
        val sortState = SortState.Companion.initial()
        val widthPx = this@MyGalleryActivity.getScreenSize().first

        return MyGalleryPagerAdapter(
            fa = this@MyGalleryActivity,
            tabs = sortState,
            widthPx = widthPx,
            columns = elementCount,
        )
    }

    private fun configureTab(
        adapter: MyGalleryPagerAdapter,
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // The tab at position 1 gets the title resource of the adapter's second tab entry.
        tab.text = getString(adapter.tabs[position].titleResId)
    }

    fun refreshAddedPages() {
        // The cast relies on setupPager having already set a MyGalleryPagerAdapter on the pager.
        val adapterPager = binding.viewPager.adapter as MyGalleryPagerAdapter

        // Only fragments that are currently added are updated, and the rest are skipped.
        val activeFragments =
            adapterPager.fragments.filter { it.isAdded }

        activeFragments.forEach { fragment ->
            val changedIndexes =
                pagingManager.updateLikesInDrawings(
                    fragment.adapter,
                    viewModel.likedIds,
                    viewModel.unlikedIds,
                )

            if (changedIndexes.isNotEmpty()) {
                changedIndexes.forEach { fragment.adapter.notifyItemChanged(it) }
            }
        }

        // Selections are cleared even when no fragment changed anything.
        viewModel.clearSelections()
    }
}
