/*
 * Shows a grid of gallery items loaded by a view model and opens a per-user gallery screen either
 * from a tapped item or from a name typed into a search dialog. onCreate inflates the binding,
 * sets up the grid and the floating button, starts observing, and only then asks the view model to
 * load. Each snapshot feeds accounts, the preferences' getDarkSideAlreadyList and reports into one
 * shared adapter, while load states toggle a progress view. When the launched screen returns, its
 * result code picks whether the returned user id is added to or removed from the adapter before it
 * is refreshed.
 */
package kk.draw.together.presentation.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.common.AppPreferences
import app.common.Navigator
import app.databinding.DarkSideListBinding
import app.drawing.LoadState
import app.extensions.getUserId
import app.extensions.getScreenSize
import app.ui.lists.GalleryAdapter
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.DarkSideListViewModel

@AndroidEntryPoint
class DarkSideListActivity : Hilt_DarkSideListActivity() {

    private val viewModel: DarkSideListViewModel by viewModels()

    @Inject
    lateinit var preferencesManager: AppPreferences

    @Inject
    lateinit var navigator: Navigator

    private val binding by lazy {
        DarkSideListBinding.inflate(layoutInflater)
    }

    /**
     * Item width is the first value of getScreenSize() split evenly across the grid columns with
     * integer division, so 1080 over 3 columns gives 360 per item.
     */
    private val adapter by lazy {
        val columnCount = resources.getInteger(R.integer.column_dark_side_gallery)
        val itemWidth = getScreenSize().first / columnCount
        GalleryAdapter(
            onClickItem = { report ->
                pickLauncher.launch(navigator.createDarkSideUserGalleryIntent(this, report.toUid))
            },
            itemWidth = itemWidth
        )
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started;
     * both item taps and search confirmations launch through it.
     */
    private val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
        observeViewModel()

        viewModel.loadDarkSide()
    }

    private fun handleActivityResult(result: ActivityResult) {
        // If the result has no data intent, the method returns early and the adapter is left
        // untouched.
        val userId = result.data?.let { intent ->
            intent.getUserId()
        } ?: return
        // Result codes returned by the launched screen
        when (result.resultCode) {
            200 -> adapter.addUser(userId)
            201 -> adapter.removeUser(userId)
        }
        // This runs for every result that carries data, including codes other than 200 and 201,
        // and passes true for resetCache, unlike the snapshot path.
        adapter.refresh(preferencesManager.getDarkSideAlreadyList(), true)
    }

    private fun observeViewModel() {
        viewModel.loadState.observe(this) { state ->
            when (state) {
                LoadState.Loading -> showProgress()
                LoadState.Idle -> hideProgress()
                is LoadState.Failed -> hideProgress()
            }
        }

        // The grid is made visible here because showProgress sets it to GONE and hideProgress
        // never restores it. A Failed state therefore leaves the grid hidden until a snapshot
        // arrives.
        viewModel.darkSideSnapshot.observe(this) { snapshot ->
            binding.recyclerView.visibility = View.VISIBLE
            adapter.setAccounts(snapshot.accounts)
            adapter.refresh(preferencesManager.getDarkSideAlreadyList(), resetCache = false)
            adapter.setReports(snapshot.reports)
        }
    }

    private fun setupViews() {
        flattenActionBar()

        val columnCount = resources.getInteger(R.integer.column_dark_side_gallery)
        binding.recyclerView.apply {
            // Uses the same column resource as the adapter's width calculation, so the item widths
            // fill one row exactly.
            layoutManager = GridLayoutManager(this@DarkSideListActivity, columnCount)
            setHasFixedSize(true)
            // First access to the lazy adapter happens here, after super.onCreate, once the
            // injected navigator and the resources are available.
            adapter = this@DarkSideListActivity.adapter
        }

        binding.fab.setOnClickListener { onSearchClick(it) }
    }

    private fun onSearchClick(view: View) {
        showSearchDialog()
    }

    private fun showSearchDialog() {
        val searchView =
            layoutInflater.inflate(R.layout.item_search, null, false)
        val searchInput = searchView.findViewById<TextInputEditText>(R.id.input)
        val dialog = AlertDialog.Builder(this)
            .setTitle("ユーザー検索")
            .setPositiveButton(
                android.R.string.ok
            ) { di, i ->
                onSearchConfirmed(searchInput, di, i)
            }
            .setNegativeButton(R.string.close) { di, i -> onSearchCancelled(di, i) }
            .setView(searchView)
            .create()

        dialog.show()
    }

    private fun onSearchConfirmed(
        searchInput: TextInputEditText,
        dialog: DialogInterface,
        i: Int
    ) {
        // The typed text goes where a tap passes report.toUid. Empty input still launches the
        // screen.
        val name = searchInput.text.toString()
        val intent = navigator.createDarkSideUserGalleryIntent(this, name)
        pickLauncher.launch(intent)
        dialog.dismiss()

    }

    private fun onSearchCancelled(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideProgress() {
        binding.progress.visibility = View.GONE
    }
}
