/*
 * Shows a paged grid of drawings for one theme, or a premium prompt instead when the sort state
 * isn't NEW and AdGate reports no premium state. newInstance packs the sort state, columns, screen
 * width and theme into the arguments, and the lazy properties read them back. onViewCreated sets
 * up the grid and starts two view-scoped collectors: one feeds pages from the view model into the
 * adapter, the other drives the progress bar and empty animation from load states. Tapping a
 * drawing opens its detail screen for a result, and the returned code refreshes either the host
 * activity or the adapter.
 */
package app.ui.themegallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import billing.AdGate
import app.common.ActivityLauncher
import app.common.AppPreferences
import app.common.Navigator
import app.databinding.ThemeGalleryFragmentBinding
import app.extensions.getColumns
import app.extensions.getSortState
import app.extensions.putColumns
import app.extensions.putSortState
import app.model.SortState
import app.ui.lists.DrawingAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kk.draw.together.presentation.ui.activity.ThemeGalleryActivity
import kk.draw.together.presentation.view_models.ThemeGalleryContentViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ThemeGalleryFragment : Hilt_ThemeGalleryFragment() {

    @Inject
    lateinit var preferencesManger: AppPreferences

    @Inject
    lateinit var navigatorManager: ActivityLauncher

    @Inject
    lateinit var navigator: Navigator

    private var _binding: ThemeGalleryFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val screenWidth by lazy {
        requireArguments().getInt(KEY_SCREEN_WIDTH)
    }
    private val columnCount by lazy {
        // Falls back to 3 columns when the fragment has no context attached.
        context?.let { requireArguments().getColumns(it) } ?: 3
    }
    private val theme by lazy {
        requireArguments().getString(KEY_THEME) ?: ""
    }

    private val sortState by lazy { requireArguments().getSortState() }

    private val viewModel: ThemeGalleryContentViewModel by viewModels()

    /**
     * Item width is the screen width divided by the galleryColumns preference, e.g. 1080 / 3 =
     * 360. The click handler finds the drawing's index in the current snapshot, which is -1 if the
     * drawing is no longer loaded.
     */
    val adapter: DrawingAdapter by lazy {
        DrawingAdapter({ drawing ->
            val adapterPosition: Int = adapter.snapshot().items.indexOf(drawing)
            resultLauncher.launch(
                navigator.createDrawDetailIntent(
                    requireContext(), drawing, adapterPosition, false
                )
            )
        }, screenWidth / preferencesManger.galleryColumns)
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        // Result codes set by the detail screen
        when (result.resultCode) {
            300 -> {
                (activity as? ThemeGalleryActivity)?.refreshAddedPages()
            }
            302 -> {
                adapter.refresh()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ThemeGalleryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In the premium branch observeData never runs, so no pages are requested.
        if (sortState == SortState.NEW || AdGate.premiumState() != null) {
            setupRecyclerView()
            observeData()
            binding.premiumView.root.visibility = View.GONE
        } else {
            binding.premiumView.root.visibility = View.VISIBLE
            binding.premiumView.buttonPremium.setOnClickListener(::onPremiumClick)
        }
    }

    private fun onPremiumClick(view: View) {
        navigatorManager.startPremiumPlan(requireContext())
    }

    private fun observeData() {

        // Both collectors run in the view lifecycle scope and stop when the view is destroyed, so
        // they never touch a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPagedThemeContent(sortState, theme).collect {
                adapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding.progress.visibility = if (loadStates.refresh is LoadState.Loading) View.VISIBLE else View.GONE

                // The empty state shows only after the source has finished refreshing, no more
                // pages can be appended and nothing was loaded. In every other case the animation
                // is cancelled.
                if ((loadStates.source.refresh is LoadState.NotLoading) && loadStates.append.endOfPaginationReached && adapter.snapshot().isEmpty()) {
                    binding.emptyContainer.visibility = View.VISIBLE
                    binding.emptyView.playAnimation()
                } else {
                    binding.emptyContainer.visibility = View.GONE
                    binding.emptyView.cancelAnimation()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, columnCount)
            setHasFixedSize(true)
            adapter = this@ThemeGalleryFragment.adapter
        }
    }

    companion object {
        private const val KEY_SCREEN_WIDTH = "screen_width"
        private const val KEY_THEME = "theme"

        /**
         * The arguments written here are the only source for the lazy properties above.
         */
        fun newInstance(
            sortState: SortState,
            screenWidth: Int,
            columns: Int,
            theme: String
        ): ThemeGalleryFragment {
            return ThemeGalleryFragment().apply {
                arguments = Bundle().also {
                    it.putSortState(sortState)
                    it.putColumns(columns)
                    it.putInt(KEY_SCREEN_WIDTH, screenWidth)
                    it.putString(KEY_THEME, theme)
                }
            }
        }
    }

}
