/*
 * Shows one room's drawings as a paged grid, or a premium prompt instead when the sort order is
 * not NEW and no purchase is active. newInstance packs sort order, columns, screen width and room
 * id into the arguments bundle, and the lazy properties read them back on first use. Once the view
 * exists, the fragment either shows the premium view or sets up the grid and starts two
 * view-lifecycle coroutines. One feeds paged data from the view model into the adapter, and the
 * other maps load states to the progress spinner and the empty animation.
 */
package app.ui.themegallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import billing.AdGate
import app.common.ActivityLauncher
import app.common.AppPreferences
import app.common.Navigator
import app.databinding.RoomGalleryFragmentBinding
import app.extensions.getColumns
import app.extensions.getSortState
import app.extensions.putColumns
import app.extensions.putSortState
import app.model.SortState
import app.ui.lists.DrawingAdapter
import kk.draw.together.presentation.ui.activity.RoomGalleryActivity
import kk.draw.together.presentation.view_models.RoomGalleryContentViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RoomGalleryFragment : Hilt_RoomGalleryFragment() {

    private var _binding: RoomGalleryFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * NullPointerException because _binding is null.
     */
    private val binding get() = _binding!!

    private val screenWidth by lazy { requireArguments().getInt("screen_width") }
    /**
     * When the fragment has no context the grid falls back to 3 columns; otherwise the count is
     * read from the arguments by getColumns.
     */
    private val columnCount by lazy { context?.let { requireArguments().getColumns(it) } ?: 3 }
    /**
     * A missing room id becomes an empty string, which is still passed to the view model.
     */
    private val roomId by lazy { requireArguments().getString("room_id") ?: "" }
    private val sortState by lazy { requireArguments().getSortState() }
    private val viewModel by viewModels<RoomGalleryContentViewModel>()

    lateinit var preferencesManger: AppPreferences
    lateinit var navigatorManager: ActivityLauncher
    lateinit var navigator: Navigator

    /**
     * Built on first access, normally in setupRecycler. The index passed to the detail screen is
     * looked up in the current paging snapshot, so it is -1 if the tapped item is no longer there.
     */
    val adapter: DrawingAdapter by lazy {
        // imageSize is screenWidth divided by the preferred column count, as an integer division:
        // a 1080 width with 3 columns gives 360. A column preference of 0 makes this throw
        // ArithmeticException.
        DrawingAdapter(
            onItemClick = {
                activityLauncher.launch(
                    navigator.createDrawDetailIntent(
                        context = requireContext(),
                        drawing = it,
                        index = adapter.snapshot().items.indexOf(it),
                        isTargetUser = false
                    ))
            },
            imageSize = screenWidth / preferencesManger.galleryColumns
        )
    }

    companion object {
        /**
         * The values go into the arguments bundle rather than constructor parameters, so the
         * fragment still has them after the system recreates it.
         */
        fun newInstance(sortState: SortState, screenWidth: Int, columns: Int, roomId: String): RoomGalleryFragment {
            return RoomGalleryFragment().apply {
                arguments = Bundle().apply {
                    putSortState(sortState)
                    putColumns(columns)
                    putInt("screen_width", screenWidth)
                    putString("room_id", roomId)
                }
            }
        }
    }

    // 300 reloads every gallery page of the activity, 302 reloads only this list
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, including a cancelled detail screen, leaves the list unchanged.
        when (it.resultCode) {
            300 -> {
                (activity as? RoomGalleryActivity)?.refreshGalleryPages()
            }
            302 -> {
                adapter.refresh()
            }
        }
    }

    private fun onPremiumClick(view: View) {
        navigatorManager.startPremiumPlan(requireContext())
    }

    private fun startCollecting() {
        // Scoped to the view lifecycle, so collection stops in onDestroyView before the binding is
        // cleared, and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.createPagedGallery(roomId, sortState).collect {
                adapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the handling of an older load state as soon as a newer one
            // arrives, so the UI follows only the latest state.
            adapter.loadStateFlow.collectLatest { loadState ->
                binding.progress.visibility = if (loadState.refresh == LoadState.Loading)
                    View.VISIBLE
                else
                    View.GONE

                // The empty view appears only when the source has finished refreshing, no further
                // pages can be appended and the snapshot holds zero items, for example in a room
                // with no drawings.
                if (loadState.source.refresh is LoadState.NotLoading
                    && loadState.append.endOfPaginationReached
                    && adapter.snapshot().isEmpty()) {
                    binding.emptyContainer.visibility = View.VISIBLE
                    binding.emptyView.playAnimation()
                } else {
                    binding.emptyContainer.visibility = View.GONE
                    binding.emptyView.cancelAnimation()
                }
            }
        }
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, columnCount)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RoomGalleryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For a non-NEW sort with no active purchase, only the premium view is shown. The recycler
        // is never set up and no pages are requested from the view model.
        if (sortState != SortState.NEW && AdGate.activePurchase() == null) {
            binding.premiumView.root.isVisible = true
            binding.premiumView.buttonPremium.setOnClickListener {
                onPremiumClick(it)
            }
        } else {
            setupRecycler()
            startCollecting()
            binding.premiumView.root.isGone = true
        }
    }
}
