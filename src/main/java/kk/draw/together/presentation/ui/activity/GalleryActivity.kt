/*
 * Shows a tabbed pager with one gallery page per category, and builds it only once the view model
 * reports a count, which is requested at the end of onCreate. The pager adapter is created in
 * setupPager, so reloadAddedPages depends on a count having arrived first. Pending liked and
 * unliked id lists live in the view model. reloadAddedPages applies them to the pages that are
 * already attached, then empties them. Pressing back always ends the screen with result code 301.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import app.common.LikeStateUpdater
import app.databinding.GalleryBinding
import app.extensions.loadBannerAd
import app.category.Category
import app.ui.lists.CategoryPagerAdapter
import app.ui.themegallery.GalleryFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.GalleryParentViewModel

@AndroidEntryPoint
class GalleryActivity : Hilt_GalleryActivity() {

    private val binding by lazy {
        GalleryBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: GalleryParentViewModel by viewModels()

    @Inject
    lateinit var pagingManager: LikeStateUpdater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupBackPress()
        setupToolbar()
        observeViewModel()
        // Runs after observeViewModel has registered its observer, so the count this request
        // produces reaches setupPager.
        viewModel.refreshCount()
    }

    // Applies the collected like changes to every page that is currently attached.
    fun reloadAddedPages() {
        // This cast only works once setupPager has installed a CategoryPagerAdapter.
        val adapter = binding.viewPagerGallery.adapter as CategoryPagerAdapter
        // Pages that are not attached are skipped, so their adapters keep their current like
        // state.
        adapter.getFragments().filter { it.isAdded }
            .forEach { fragment: GalleryFragment ->
                val changedIndexes = pagingManager.updateLikesInPagedDrawings(
                    fragment.adapter,
                    viewModel.likedIdList,
                    viewModel.unlikedIdList
                )
                // Each changed index is redrawn on its own, so rows that did not change keep their
                // views.
                if (changedIndexes.isNotEmpty()) {
                    changedIndexes.forEach { fragment.adapter.notifyItemChanged(it) }
                }
            }
        // The lists are cleared only after every attached page has used them, so a later call does
        // not apply the same changes again.
        viewModel.clearLists()
    }

    private fun observeViewModel() {
        // Every count emission builds a new adapter and attaches a new tab mediator.
        viewModel.count.observe(this) { count ->
            setupPager(count)
        }
    }

    private fun setupBackPress() {
        onBackPressedDispatcher.addCallback(this) {
            setResult(301)
            finish()
        }
    }

    private fun setupPager(count: Int) {
        val adapter = CategoryPagerAdapter(this, Category.all(), count)
        binding.viewPagerGallery.adapter = adapter

        // Each tab is titled from the category at the same position in adapter.categories.
        TabLayoutMediator(binding.tabLayoutGallery, binding.viewPagerGallery) { tab, position ->
            tab.configureTab(adapter, position)
        }.attach()
    }

    private fun setupToolbar() {
        binding.adView.loadBannerAd()
        binding.toolbarGallery.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(binding.toolbarGallery)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun TabLayout.Tab.configureTab(
        adapter: CategoryPagerAdapter,
        position: Int
    ) {
        text = getString(adapter.categories[position].titleResId)
    }
}
