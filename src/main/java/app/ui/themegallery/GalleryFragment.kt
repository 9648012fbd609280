/*
 * Shows one category of drawings as a paged grid and opens a detail screen when a drawing is
 * tapped. newInstance stores the category and column count in the arguments, and the lazy fields
 * read them back. onCreateView inflates the binding, then onViewCreated sets up the grid before
 * starting two collectors tied to the view's lifecycle. One collector feeds the view model's paged
 * content into the adapter, and the other switches the progress and empty views. The detail
 * screen's result code decides whether the host activity reloads or the adapter refreshes.
 */
package app.ui.themegallery

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.common.Navigator
import app.category.Category
import app.category.CategoryUtils
import app.databinding.GalleryFragmentBinding
import app.extensions.getColumns
import app.extensions.getGalleryCategory
import app.extensions.getScreenSize
import app.extensions.putColumns
import app.extensions.putGalleryCategory
import app.ui.lists.LikeableDrawingAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kk.draw.together.presentation.ui.activity.GalleryActivity
import kk.draw.together.presentation.view_models.GalleryContentViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GalleryFragment : Hilt_GalleryFragment() {

    @Inject
    lateinit var navigator: Navigator

    private var binding: GalleryFragmentBinding? = null

    private val viewModel: GalleryContentViewModel by viewModels()

    /**
     * With no arguments the category falls back to Category.ALL, and it is read only once.
     */
    private val category by lazy {
        arguments?.let {
            it.getGalleryCategory()
        } ?: Category.ALL
    }

    /**
     * Falls back to 3 columns when no context is attached; when a context exists, requireArguments
     * throws if arguments are missing.
     */
    private val columnCount: Int by lazy {
        context?.let { requireArguments().getColumns(it) } ?: 3
    }

    /**
     * Each cell's size is screen width divided by columns, so 1080 px over 3 columns gives 360 px.
     * The first access needs an attached activity. The click position comes from the loaded
     * snapshot, so indexOf yields -1 if the item is absent.
     */
    val adapter: LikeableDrawingAdapter by lazy {
        val screenWidth = requireActivity().getScreenSize().first
        LikeableDrawingAdapter(
            onItemClick = { drawing ->
                val position = adapter.snapshot().items.indexOf(drawing)
                launcher.launch(
                    navigator.createDrawDetailIntent(requireContext(), drawing, position, false)
                )
            },
            compact = CategoryUtils.isCompact(category),
            imageSize = screenWidth / columnCount
        )
    }

    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the fragment is created.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleResult(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = GalleryFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this requireBinding throws; view-lifecycle coroutines are cancelled at the same
        // point, so the collectors stop touching the binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeFlows()
    }

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val requireBinding get() = binding!!

    private fun setupRecyclerView() {
        requireBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), columnCount)
        requireBinding.recyclerView.setHasFixedSize(true)
        requireBinding.recyclerView.adapter = adapter
    }

    private fun observeFlows() {
        // Both collectors use viewLifecycleOwner, so they stop with the view and start again when
        // it is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPagedContent(category).collect { adapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { state ->
                requireBinding.progress.isVisible = state.refresh == LoadState.Loading
                // The empty view needs all three: source refresh finished, appending at its end,
                // and no loaded items. Otherwise the view stays hidden and its animation is
                // stopped.
                if (state.source.refresh is LoadState.NotLoading && state.append.endOfPaginationReached && adapter.snapshot().isEmpty()) {
                    requireBinding.emptyContainer.visibility = View.VISIBLE
                    requireBinding.emptyView.playAnimation()
                } else {
                    requireBinding.emptyContainer.visibility = View.GONE
                    requireBinding.emptyView.cancelAnimation()
                }
            }
        }
    }

    private fun handleResult(result: ActivityResult) {
        // Any other code, including RESULT_OK and RESULT_CANCELED, is ignored.
        when (result.resultCode) {
            300 -> (activity as? GalleryActivity)?.reloadAddedPages()
            302 -> adapter.refresh()
        }
    }

    companion object GalleryFragmentFactory {
        /**
         * Arguments survive fragment recreation, unlike constructor parameters.
         */
        fun newInstance(category: Category, columnCount: Int) = GalleryFragment().apply {
            arguments = Bundle().apply {
                putGalleryCategory(category)
                putColumns(columnCount)
            }
        }
    }
}
