package kk.draw.together.presentation.ui.activity

import adapter.ThemeGalleryPagerAdapter
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityThemeGalleryBinding
import app.extensions.getLocalizedTheme
import app.extensions.getScreenSize
import app.extensions.getTheme
import app.extensions.loadBannerAd
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.ThemeGalleryParentViewModel
import app.common.LikeStateUpdater
import app.model.SortState

@AndroidEntryPoint
class ThemeGalleryActivity : Hilt_ThemeGalleryActivity() {

    /* -------------------------------------------------------------------------------------------
     * Field.
     * Properties.
     * ---------------------------------------------------------------------------------------- */

    private val viewModel: ThemeGalleryParentViewModel by viewModels()

    /**
     * ViewBinding.
     */
    private val binding by lazy {
        ActivityThemeGalleryBinding.inflate(layoutInflater)
    }

    /**
     * Theme key.
     */
    private val themeKey by lazy {
        intent.getTheme()
    }

    /**
     * Theme title.
     */
    private val themeTitle by lazy {
        intent.getLocalizedTheme()
    }

    /**
     * View pager manager.
     * Manages the like/dislike states of the drawings shown in the pages.
     */
    @Inject
    lateinit var pagingManager: LikeStateUpdater

    /* -------------------------------------------------------------------------------------------
     * Override functions.
     * ---------------------------------------------------------------------------------------- */

    /**
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // content view
        setContentView(binding.root)

        // setup views
        setupToolbar()
        registerBackHandler()
        observeViewModel()

        // The pager stays empty until this refresh makes columnCount emit.
        viewModel.refreshColumnCount()
    }

    /* -------------------------------------------------------------------------------------------
     * Other functions.
     * ---------------------------------------------------------------------------------------- */

    /**
     * Sync newly updated like/dislike states of drawings in the corresponding pages.
     */
    fun refreshAddedPages() {

        // Requires setupPager to have run; before columnCount first emits, the adapter is still null
        // and this cast throws.
        val adapter = binding.viewPagerGallery.adapter as ThemeGalleryPagerAdapter
        // Only pages already added get the new like and dislike states. The lists are cleared
        // afterwards either way, so pages added later do not receive them through this call.
        adapter.fragments
            .filter { it.isAdded }
            .forEach { page ->
                pagingManager.updateLikesInDrawings(page.adapter, viewModel.likedIds, viewModel.dislikedIds)
                    .takeIf { it.isNotEmpty() }
                    ?.let { indexes ->
                        indexes.forEach { page.adapter.notifyItemChanged(it) }
                    }
            }

        // clear
        viewModel.clearLists()
    }

    /**
     * Setup the view pager.
     */
    private fun setupPager(itemCount: Int) {

        // Only the screen width is used, and it is passed on to the pages.
        val (screenWidth,) = this.getScreenSize()

        // adapter.
        val adapter = ThemeGalleryPagerAdapter(this, SortState.default(), screenWidth, itemCount, themeKey)

        // set
        binding.viewPagerGallery.adapter = adapter

        // tabs
        TabLayoutMediator(binding.tabLayoutGallery, binding.viewPagerGallery) { tab, pos ->
            adapter.pages[pos].apply {
                // Tab text comes from the page at the same position in adapter.pages.
                tab.text = getString(this.titleResId)
            }
        }.attach()
    }

    /**
     * Setup the toolbar.
     */
    private fun setupToolbar() {

        // ad
        binding.adView.loadBannerAd()

        // toolbar title
        binding.toolbarGallery.title = getString(R.string.format_theme_title, themeTitle)

        // toolbar navigation
        binding.toolbarGallery.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
        }
        setSupportActionBar(binding.toolbarGallery)

        // back button
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Observe view model.
     */
    private fun observeViewModel() {
        // Every columnCount emission calls setupPager with the new value as the item count, so each
        // emission builds a new adapter and attaches a new tab mediator.
        viewModel.columnCount.observe(this, ::setupPager)
    }

    /**
     * Register back button handler.
     */
    private fun registerBackHandler() {
        this.onBackPressedDispatcher.addCallback(this) {
            // The caller always receives result code 301 when this screen is left by a back press.
            setResult(301)
            finish()
        }
    }
}
