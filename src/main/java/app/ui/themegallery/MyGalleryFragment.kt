/*
 * Shows the user's own drawings for one sort order as a paged grid. newInstance stores the sort
 * state, column count and screen width in the arguments, and lazy properties read them back on
 * first use. onViewCreated takes one of two paths. It either sets up the grid and starts two
 * coroutines, one feeding pages from the view model to the adapter and one switching the progress
 * and empty views from the load state. Or, for a sort other than NEW while AdGate holds no
 * purchase, it shows only the premium panel. Tapping a drawing opens its detail screen for a
 * result, and the result code decides whether the pages reload or the host activity is told.
 */
package app.ui.themegallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import billing.AdGate
import app.common.ActivityLauncher
import app.common.AppPreferences
import app.common.Navigator
import app.databinding.MyGalleryFragmentBinding
import app.extensions.getColumns
import app.extensions.getSortState
import app.extensions.putColumns
import app.extensions.putSortState
import app.model.SortState
import app.ui.lists.DrawingAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kk.draw.together.presentation.ui.activity.MyGalleryActivity
import kk.draw.together.presentation.view_models.MyGalleryContentViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyGalleryFragment : Hilt_MyGalleryFragment() {
    /**
     * Reads 0 when the argument is absent.
     */
    private val screenWidth: Int by lazy {
        requireArguments().getInt(ARG_SCREEN_WIDTH)
    }

    /**
     * Falls back to 3 columns when the fragment has no context.
     */
    private val columnCount: Int by lazy {
        // The value is fixed on first access, which setupRecycler makes from onViewCreated, while
        // the fragment is attached and context is present.
        context?.let {
            requireArguments().getColumns(it)
        } ?: 3
    }

    private val sortState: SortState by lazy {
        // Read once; it picks both the page stream that observeState requests and whether
        // onViewCreated shows the grid or the premium panel.
        requireArguments().getSortState()
    }

    /**
     * Scoped to this fragment, so each tab's fragment gets its own view model.
     */
    private val viewModel: MyGalleryContentViewModel by viewModels()

    /**
     * Lazy and referenced from inside its own click lambda; the lambda only runs on a tap, after
     * the property has been initialized, so the self-reference resolves.
     */
    val adapter: DrawingAdapter by lazy {
        // The divisor comes from the galleryColumns preference, not from the columns argument the
        // grid uses. For example, 1080 px over 3 columns gives items 360 px wide, and a missing
        // width argument gives 0.
        DrawingAdapter(
            { drawing ->
                val index = adapter.snapshot().items.indexOf(drawing)
                // Launching through launcher routes the detail screen's result back to
                // onGalleryResult.
                launcher.launch(
                    navigator.createDrawDetailIntent(
                        requireContext(),
                        drawing,
                        index,
                        false,
                    ),
                )
            },
            // Item size: screen width split across the preferred column count
            screenWidth / preferencesManger.galleryColumns,
        )
    }

    /**
     * Registered as a property initializer because registering for results is only allowed before
     * the fragment reaches STARTED.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onGalleryResult(it)
        }

    /**
     * Set during Hilt injection when the fragment attaches; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferencesManger: AppPreferences

    @Inject
    lateinit var navigatorManager: ActivityLauncher

    @Inject
    lateinit var navigator: Navigator

    private val binding
        get() = _binding!!

    private var _binding: MyGalleryFragmentBinding? = null

    private fun onGalleryResult(result: ActivityResult) {
        // Only 302 and 300 are acted on; every other result code is ignored.
        when (result.resultCode) {
            // Reloads the pages, which leaves out the drawing just hidden.
            302 -> adapter.refresh()
            300 -> {
                val activity = activity
                // Rebinding the changed rows is delegated to the host, and only when that host is
                // MyGalleryActivity.
                if (activity is MyGalleryActivity) {
                    activity.refreshAddedPages()
                }
            }
        }
    }

    private fun onPremiumClick(view: View) {
        // The clicked view is not used; the premium plan screen starts from this fragment's
        // context.
        navigatorManager.startPremiumPlan(requireContext())
    }

    private fun observeState() {
        // Scoped to the view lifecycle, so both collectors are cancelled as the view is destroyed,
        // before onDestroyView clears _binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Submits every emitted page stream to the adapter.
            viewModel.getPagedContent(sortState).collect {
                adapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished visibility update when a newer load state arrives.
            adapter.loadStateFlow.collectLatest { loadState ->
                binding.progress.isVisible = loadState.refresh == LoadState.Loading

                // Empty screen once loading finished without any items
                if (loadState.source.refresh is LoadState.NotLoading &&
                    loadState.append.endOfPaginationReached &&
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

    private fun setupRecycler() {
        // The column count comes from the columns argument, not from the preference that sizes the
        // items.
        binding.recyclerView.layoutManager = GridLayoutManager(context, columnCount)
        // Tells the RecyclerView that adapter content changes never alter its size.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Valid only between onCreateView and onDestroyView; binding throws outside that window.
        _binding = MyGalleryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sort orders other than NEW are gated behind the premium view unless an ad is available
        if (sortState == SortState.NEW || AdGate.currentAd() != null) {
            // Only this branch builds the adapter and requests pages; in the premium branch no
            // data is ever loaded.
            setupRecycler()
            observeState()
            binding.premiumView.root.visibility = View.GONE
        } else {
            binding.premiumView.root.visibility = View.VISIBLE
            binding.premiumView.buttonPremium.setOnClickListener {
                onPremiumClick(it)
            }
        }
    }

    companion object {
        private const val ARG_SCREEN_WIDTH = "screen_width"

        /**
         * Sort state and columns go through the bundle helpers, while the width is stored under
         * ARG_SCREEN_WIDTH, where screenWidth reads it back.
         */
        fun newInstance(
            sortState: SortState,
            screenWidth: Int,
            columns: Int,
        ) = MyGalleryFragment().apply {
            arguments = Bundle().apply {
                putSortState(sortState)
                putColumns(columns)
                putInt(ARG_SCREEN_WIDTH, screenWidth)
            }
        }
    }
}
