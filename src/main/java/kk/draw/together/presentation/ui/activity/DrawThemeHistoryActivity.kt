/*
 * Shows a list of past draw-theme histories from DrawThemeHistoryViewModel and switches between a
 * progress indicator, the list, and an empty or error panel. onCreate sets up the adapter,
 * registers four LiveData observers and then asks the view model to load. The history state drives
 * the progress bar, items fills the list, result removes one entry, and an Idle status clears
 * everything. Changes that can alter the adapter's contents call invalidateOptionsMenu, so
 * onPrepareOptionsMenu recomputes whether the delete action is shown.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.common.ActivityLauncher
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DrawThemeHistoryBinding
import app.drawing.LoadState
import app.drawing.DrawThemeHistory as ThemeHistory
import app.extensions.loadBannerAd
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.DrawThemeHistoryViewModel
import app.ui.lists.ItemListAdapter

@AndroidEntryPoint
class DrawThemeHistoryActivity : Hilt_DrawThemeHistoryActivity() {

    @Inject
    lateinit var navigatorManager: ActivityLauncher

    private val viewModel: DrawThemeHistoryViewModel by viewModels()
    private val binding by lazy {
        DrawThemeHistoryBinding.inflate(
            layoutInflater
        )
    }

    private val adapter by lazy {
        // The first callback, for a tapped item, opens the partner's gallery with the partner id
        // and name from its draw theme. The second callback passes the item to viewModel.saveItem.
        ItemListAdapter(
            { history: ThemeHistory ->
                val partnerName = history.drawTheme.partnerName
                val partnerUserId = history.drawTheme.partnerUserId

                navigatorManager.startTargetGallery(this, partnerUserId, partnerName)
            },
            { history: ThemeHistory -> viewModel.saveItem(history) }
        )
    }

    private fun showEmptyState() {
        binding.emptyContainer.isVisible = true
        binding.emptyTextView.text = getString(R.string.matching_history_empty)
        binding.emptyView.playAnimation()

        // Re-running onPrepareOptionsMenu lets the delete action follow the adapter's current
        // contents.
        invalidateOptionsMenu()
    }

    private fun showErrorState() {
        binding.emptyContainer.isVisible = true
        binding.emptyTextView.text = getString(R.string.error)
        binding.emptyView.playAnimation()

        invalidateOptionsMenu()
    }

    private fun showHistory(list: List<ThemeHistory>) {

        binding.recyclerView.isVisible = true
        adapter.replaceItems(list)

        invalidateOptionsMenu()
    }

    /**
     * Hides both the list and the empty panel and stops the animation, so only the progress
     * indicator shows while loading.
     */
    private fun showLoading() {
        binding.progress.isVisible = true
        binding.emptyContainer.isVisible = false
        binding.recyclerView.isVisible = false
        binding.emptyView.cancelAnimation()
    }

    private fun hideLoading() {
        binding.progress.isVisible = false
    }

    private fun observeViewModel() {
        viewModel.history.observe(this) { state ->
            if (state == LoadState.Loading) {
                showLoading()
            } else if (state == LoadState.Idle) {
                hideLoading()
            } else if (state is LoadState.Failed) {
                hideLoading()
                showErrorState()
            }
        }

        viewModel.items.observe(this) { list ->
            if (list.isNotEmpty()) {
                showHistory(list)
            } else {
                showEmptyState()
            }
        }

        // Removes the emitted history from the adapter, and switches to the empty panel once the
        // last entry is gone.
        viewModel.result.observe(this) { history ->
            adapter.removeItem(history)

            invalidateOptionsMenu()

            if (adapter.isEmpty()) {
                showEmptyState()
            }
        }

        // An Idle status empties the adapter locally and shows the empty panel without calling
        // loadHistory again.
        viewModel.status.observe(this) { state ->
            if (state == LoadState.Idle) {
                adapter.clearItems()
                showEmptyState()
                invalidateOptionsMenu()
            }
        }
    }

    private fun setUpRecyclerView() {
        binding.adView.loadBannerAd()
        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setUpRecyclerView()
        // Observers are registered before loadHistory is called, so the states it posts reach this
        // activity.
        observeViewModel()
        viewModel.loadHistory()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_delete, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            viewModel.clearHistory()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Delete is offered only while the adapter holds items; a null menu skips this.
        menu?.findItem(R.id.action_delete)?.isVisible = !adapter.isEmpty()
        return super.onPrepareOptionsMenu(menu)
    }
}
