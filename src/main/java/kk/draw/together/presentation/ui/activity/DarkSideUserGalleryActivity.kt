/*
 * Shows a moderation screen for the user whose id comes from the launching intent: a paged grid of
 * that user's drawings, plus drawing and report counts, report rate and rank. onCreate binds the
 * views and registers the observers first, so that the view model's replies are caught, and then
 * calls removeUser, loadUser and loadUserList. Each user-list emission builds the adapter and only
 * then starts the paging collectors, because they read pagingAdapter. The floating button opens a
 * dialog that sends a typed status number to the view model. Any status emission finishes the
 * screen with result 200 or 201 and the user id.
 */
package kk.draw.together.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.common.ActivityLauncher
import app.databinding.DarkSideUserGalleryBinding
import app.drawing.User
import app.extensions.getUserId
import app.extensions.getScreenSize
import app.extensions.putUserId
import app.ui.lists.AdminListAdapter
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.DarkSideUserGalleryViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DarkSideUserGalleryActivity : Hilt_DarkSideUserGalleryActivity()  {
    @Inject
    lateinit var navigatorManager: ActivityLauncher

    private val binding by lazy {
        DarkSideUserGalleryBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<DarkSideUserGalleryViewModel>()
    /**
     * Read once from the intent on first access; it is used for the title, the adapter, paging and
     * the result intent.
     */
    private val userId by lazy {
        intent.getUserId()
    }
    /**
     * Assigned on each userList emission, and never before it; anything that touches it must run
     * after the first emission.
     */
    private lateinit var pagingAdapter:AdminListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
        observeViewModel()
        viewModel.removeUser(userId)
        viewModel.loadUser(userId)
        viewModel.loadUserList()
    }

    private fun observeViewModel() {
        // Each emission builds a new adapter and launches a new pair of collectors for it.
        viewModel.userList.observe(this) { shuffledUserList ->
            val column = resources.getInteger(R.integer.column_dark_side_gallery)
            // Per-cell image size is the first getScreenSize value split evenly across columns,
            // e.g. 1080 with 3 columns gives 360.
            val width = getScreenSize().first / column
            // The click index is the drawing's position in the adapter's current loaded snapshot.
            pagingAdapter = AdminListAdapter(
                onItemClick = { drawing ->
                    val index = pagingAdapter.snapshot().indexOf(drawing)
                    navigatorManager.startDrawDetail(this, drawing, index, false)
                },
                imageSize = width,
                admins = shuffledUserList,
                targetUserId = userId,
            )
            binding.recyclerView.adapter = pagingAdapter
            startCollectors()
        }

        viewModel.user.observe(this) { user ->
            val reportRate = user.reportedCount.toFloat() / user.drawingCount * 100
            // Rate is a percentage: 3 reports over 20 drawings gives 15, which is above 10, so the
            // text turns red. Float division means zero drawings gives Infinity (red) or, with
            // zero reports, NaN (not red) rather than an exception.
            if (reportRate > 10) {
                binding.reportRate.setTextColor(ContextCompat.getColor(this, R.color.colorDrawRed))
            }
            binding.drawingCount.text = getString(
                R.string.dark_side_draw_count_format,
                user.drawingCount
            )
            binding.reportCount.text = String.format(
                getString(R.string.dark_side_report_count_format),
                user.reportedCount
            )
            binding.reportRate.text = String.format(
                getString(R.string.dark_side_report_rate_format),
                reportRate
            )
            binding.reportRank.text = String.format(
                getString(R.string.dark_side_report_rank_format),
                user.rank
            )
            binding.reportUserId.text = userId
            // These stay hidden until the first user arrives.
            binding.drawingCount.visibility = View.VISIBLE
            binding.reportCount.visibility = View.VISIBLE
            binding.reportRate.visibility = View.VISIBLE
            binding.reportRank.visibility = View.VISIBLE
            binding.reportUserId.visibility = View.VISIBLE
            binding.fab.visibility = View.VISIBLE

            // Rebound on every user emission, so the dialog always gets the latest user.
            binding.fab.setOnClickListener {
                showForceReportDialog(user)
            }
        }

        // Status 150 returns code 200; 40 returns 201. Either way the activity finishes on the
        // first emission.
        viewModel.status.observe(this) { status ->
            if (status >= 100) {
                finishWithThresholdResult()
            } else {
                finishWithBelowThresholdResult()
            }
        }
    }

    private fun startCollectors() {
        lifecycleScope.launch {
            // Feeds each PagingData into the adapter; submitData suspends while that generation is
            // active.
            viewModel.pagedGallery(userId).collect { pagingData ->
                pagingAdapter.submitData(pagingData)
            }
        }
        lifecycleScope.launch {
            // collectLatest drops handling of stale states. The spinner shows only while refresh
            // is Loading.
            pagingAdapter.loadStateFlow.collectLatest { states ->
                binding.progress.isVisible = states.refresh == LoadState.Loading
                // Show the empty state once loading has finished without any items
                if (states.source.refresh is LoadState.NotLoading &&
                    states.append.endOfPaginationReached &&
                    pagingAdapter.snapshot().isEmpty()
                ) {
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.emptyView.playAnimation()
                } else {
                    binding.emptyLayout.visibility = View.GONE
                    binding.emptyView.cancelAnimation()
                }
            }
        }
    }

    private fun setupViews() {
        flattenActionBar()
        title = userId
        val column = resources.getInteger(R.integer.column_dark_side_gallery)
        val layoutManager = GridLayoutManager(this, column)
        binding.recyclerView.layoutManager = layoutManager
        // Fixed size lets the list skip relayout when item contents change.
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun showForceReportDialog(user: User) {
        // Inflated with no parent because AlertDialog attaches it via setView.
        val view = layoutInflater.inflate(R.layout.panel_dark_side_report, null, false)
        val editText = view.findViewById<TextInputEditText>(R.id.editTextDarkSideCount)

        AlertDialog.Builder(this)
            .setTitle(R.string.dark_side_force_report)
            .setPositiveButton(R.string.decide) { _, _ ->
                val status = editText.text.toString()
                // Non-numeric or empty input returns from the click handler without an update; the
                // dialog still closes.
                viewModel.updateUserStatus(
                    user,
                    status.toIntOrNull() ?: return@setPositiveButton
                )
            }
            .setView(view)
            .create()
            .show()
    }

    private fun finishWithThresholdResult() {
        val intent = Intent()
        intent.putUserId(userId)
        // Result code 200 marks a status of at least 100; the caller gets the user id in the
        // intent.
        setResult(200, intent)
        finish()
    }

    private fun finishWithBelowThresholdResult() {
        val intent = Intent()
        intent.putUserId(userId)
        // Code 201 marks a status below 100.
        setResult(201, intent)
        finish()
    }
}
