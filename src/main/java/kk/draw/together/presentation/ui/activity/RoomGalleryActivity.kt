/*
 * Shows one room's gallery as tabbed pages, one page per room gallery sort state, under a toolbar
 * titled with the room id. onCreate sets up the toolbar and back handling, starts observing the
 * view model's count and then asks it to refresh. Each count that arrives rebuilds the pager and
 * its tabs. refreshGalleryPages pushes the view model's collected liked and unliked ids into every
 * attached page's list.
 */
package kk.draw.together.presentation.ui.activity

import adapters.RoomGalleryPagerAdapter
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.ActivityRoomGalleryBinding
import app.extensions.getRoom
import app.extensions.getScreenSize
import app.extensions.loadBannerAd
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.RoomGalleryParentViewModel
import app.common.AppPreferences
import app.common.LikeStateUpdater
import app.model.SortState

class RoomGalleryActivity : Hilt_RoomGalleryActivity() {

    private val binding by lazy { ActivityRoomGalleryBinding.inflate(layoutInflater) }
    private val viewModel: RoomGalleryParentViewModel by viewModels()

    /**
     * Read lazily from the launching intent. The first access is in setupToolbar, so the intent
     * must carry a room by then.
     */
    private val room by lazy { intent.getRoom() }

    @Inject
    lateinit var pagingManager: LikeStateUpdater

    @Inject
    lateinit var preferencesManager: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupToolbar()
        registerBackCallback()

        // The observer is registered before the refresh is requested. Every count value it
        // receives builds the pager.
        observeViewModel()
        viewModel.refreshCount()
    }

    private fun setupToolbar() {
        binding.adView.loadBannerAd()

        binding.toolbar.title = room.id

        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setSupportActionBar(this)
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun observeViewModel() {
        viewModel.countData.observe(this) { imageCount ->
            setupPagerWithColumns(imageCount)
        }
    }

    /**
     * Each count emission creates a new adapter and a new TabLayoutMediator, so they replace the
     * previous pages. The count is passed on as the adapter's columns value.
     */
    private fun setupPagerWithColumns(imageCount: Int) {
        val sortStates = SortState.roomGalleryStates()
        val screenWidth = this.getScreenSize().first

        val pagerAdapter = RoomGalleryPagerAdapter(
            activity = this,
            roomId = room.id,
            sortStates = sortStates,
            screenWidth = screenWidth,
            columns = imageCount
        )

        binding.viewPager.adapter = pagerAdapter

        // Tab titles are looked up by position in the adapter's sortStates, so they follow the
        // same order as the pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(pagerAdapter.sortStates[position].titleResId)
        }.attach()
    }

    private fun registerBackCallback() {
        // Replaces the default back behaviour: it sends result code 301 to the caller and then
        // finishes.
        onBackPressedDispatcher.addCallback(this) {
            setResult(301)
            finish()
        }
    }

    fun refreshGalleryPages() {
        // The cast needs an adapter to be set, which only happens after countData has emitted at
        // least once.
        val adapter = binding.viewPager.adapter as RoomGalleryPagerAdapter
        adapter.fragments
            .filter { it.isAdded }
            .forEach { fragment ->
                val updatedIndices = pagingManager.updateLikesInDrawings(
                    fragment.adapter,
                    viewModel.likedIds,
                    viewModel.unlikedIds,
                )
                // updateLikesInDrawings returns the indices it changed. Only those rows are
                // redrawn, and nothing is redrawn for an empty list.
                updatedIndices.takeIf { it.isNotEmpty() }
                    ?.forEach { fragment.adapter.notifyItemChanged(it) }
            }

        // Cleared only after every added page has applied the liked and unliked ids.
        viewModel.resetIds()
    }

}
