/*
 * Lists rooms from a paged flow and lets the user act on each one through a three-item menu: enter
 * the room, share it as an image, or open its gallery. The adapter's load states drive a progress
 * spinner and an animated empty view. Image sharing is a round trip through the view model. The
 * room panel is rendered to a bitmap and handed to `shareImage`. The view model's `result` then
 * emits a file and room, and `shareRoomLink` turns these into a short link plus an attached file
 * URI. `onCreate` sets the layout before wiring views and registering observers.
 */
package kk.draw.together.presentation.ui.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.common.ActivityLauncher
import app.common.FileUriProvider
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FeaturesBinding
import app.drawing.Room
import app.extensions.buildRoomShareLink
import app.extensions.createViewBitmap
import app.extensions.loadBannerAd
import app.extensions.showShareDialog
import app.extensions.showToastResource
import app.extensions.shareText
import app.extensions.shareTextAndStream
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.FeaturesViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.lists.ThemeAdapter

/**
 * Suppresses the lint warning for inflating `panel_room_share` with a null parent in
 * `renderShareImage`.
 */
@SuppressLint("InflateParams")
@AndroidEntryPoint
class FeaturesActivity : Hilt_FeaturesActivity() {

    private val viewModel by viewModels<FeaturesViewModel>()

    private val binding by lazy {
        FeaturesBinding.inflate(layoutInflater)
    }

    /**
     * Built lazily on first use. Each item click passes its Room to `showRoomMenu`.
     */
    private val adapter by lazy {
        ThemeAdapter { feature ->
            showRoomMenu(feature)
        }
    }

    @Inject
    lateinit var fileManager: FileUriProvider

    @Inject
    lateinit var navigatorManager: ActivityLauncher

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `setupViews` and both observers touch binding views, so the content view is set first.
        setContentView(binding.root)
        setupViews()
        observeFlows()
        observeViewModel()
    }

    private fun observeFlows() {
        // Both coroutines run in `lifecycleScope` and stop when the activity is destroyed. Each
        // new PagingData is submitted to the same adapter.
        lifecycleScope.launch {
            viewModel.pagingFlow.collect { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadState ->
                handleState(loadState)
            }
        }
    }

    private fun handleState(loadState: CombinedLoadStates) {
        // The spinner shows only while the combined refresh state is `Loading`. Error and
        // `NotLoading` states hide it.
        binding.progress.visibility = when (loadState.refresh) {
            LoadState.Loading -> View.VISIBLE
            else -> View.GONE
        }

        when {
            // The empty view needs all three conditions at once. For example, a first page with
            // zero items and no further pages shows it. An error refresh falls through to `else`
            // and hides it.
            loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.snapshot().isEmpty() -> {
                binding.emptyContainer.visibility = View.VISIBLE
                binding.emptyView.playAnimation()
            }
            else -> {
                binding.emptyContainer.visibility = View.GONE
                binding.emptyView.cancelAnimation()
            }
        }
    }

    private fun setupViews() {
        flattenActionBar()
        binding.recyclerView.adapter = adapter
        binding.adView.loadBannerAd()
    }

    private fun shareRoomLink(file: File, room: Room) {
        try {
            // The link is built asynchronously, so the URI and both texts are built inside the
            // success listener. On failure, a plain text share without the file runs instead.
            buildRoomShareLink(room).addOnSuccessListener {
                val uri = fileManager.getUriForFile(file)
                val shortLink = it.shortLink
                val multipleLines = String.format(getString(R.string.format_room_name_link_share_line), room.id, shortLink)
                val singleLine = String.format(getString(R.string.format_room_name_link_share), room.id, shortLink)

                // Japanese-language devices get a dialog offering both the single-line and
                // multi-line texts. All other locales share the single-line text together with the
                // file stream.
                if (Locale.getDefault().language == Locale.JAPANESE.language) {
                    showShareDialog(singleLine, multipleLines, uri)
                } else {
                    shareTextAndStream(singleLine, uri)
                }
            }.addOnFailureListener {
                shareRoomText(room)
            }
        } catch (e: ActivityNotFoundException) {
            showToastResource(R.string.error_share_app_empty)
        } catch (e: Exception) {
            showToastResource(R.string.error_share_app)
        }
    }

    private fun shareRoomText(room: Room) {
        val message = String.format(getString(R.string.format_room_name_share), room.id)
        shareText(message)
    }

    private fun shareRoomImage(room: Room) {
        val bitmap = renderShareImage(room)

        // If rendering yields no bitmap, the same room text that `shareRoomText` builds is shared
        // instead.
        bitmap?.let {
            viewModel.shareImage(
                cacheDir = cacheDir,
                bmp = it,
                room = room,
            )
        } ?: run {
            val message = String.format(getString(R.string.format_room_name_share), room.id)
            shareText(message)
        }
    }

    private fun showRoomMenu(room: Room) {
        val items = arrayOf(
            getString(R.string.room_enter),
            getString(R.string.friend_password_share),
            getString(R.string.room_gallery),
        )

        AlertDialog.Builder(this)
            .setTitle(room.id)
            .setItems(items) { dialog, which ->
                onRoomMenuItemClick(room, dialog, which)
            }
            .show()
    }

    private fun onRoomMenuItemClick(room: Room, dialog: DialogInterface, which: Int) {
        // `which` is the tapped index into `items` from `showRoomMenu`, so the order of that array
        // must match branches 0 to 2. The dialog is dismissed for any index.
        when (which) {
            0 -> enterRoom(room)
            1 -> shareRoomImage(room)
            2 -> openRoomGallery(room)
        }
        dialog.dismiss()
    }

    private fun openRoomGallery(room: Room) {
        navigatorManager.startRoomGallery(
            context = this,
            room = room,
        )
    }

    private fun enterRoom(room: Room) {
        // The room is recorded in the view model before the drawing screen is launched. The launch
        // also passes this class name as the previous screen.
        viewModel.selectRoom(room.id)

        navigatorManager.startDraw(
            context = this,
            roomName = room.id,
            previousClassName = FeaturesActivity::class.java.name,
        )
    }

    private fun renderShareImage(room: Room): Bitmap? {
        val share = layoutInflater.inflate(R.layout.panel_room_share, null)
        val textView = share.findViewById<AppCompatTextView>(R.id.textViewShareRoom)
        textView.text = getString(R.string.room_share_image_name, room.id)
        // UNSPECIFIED specs let the panel size itself to its content. Laying it out at the origin
        // gives it bounds before it is drawn.
        share.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        share.layout(0, 0, share.measuredWidth, share.measuredHeight)
        // Drawn here but not returned; the returned bitmap is rendered from the view again
        val shareBitmap = Bitmap.createBitmap(
            share.measuredWidth,
            share.measuredHeight,
            Bitmap.Config.ARGB_8888
        ).apply {
            Canvas(this).apply {
                share.draw(this)
            }
        }
        return share.createViewBitmap()
    }

    private fun observeViewModel() {
        // Registered with this activity as lifecycle owner. Each result from `shareImage` starts
        // one link share for its file and room.
        viewModel.result.observe(this) {
            shareRoomLink(it.file, it.room)
        }
    }
}
