/*
 * Shows the user's rooms in a paged list and lets a tap on a room open a menu to enter, delete,
 * edit, share it or view its gallery. onCreate sets up the views, starts collecting paged rooms
 * for the user id carried by the intent, and observes the view model's delete and share results.
 * Deletes go through a confirm dialog and the view model, and the list is refreshed once the
 * delete state returns to Idle. Edits come back through an activity result launcher and are
 * patched into the already loaded item rather than reloaded. Sharing renders a layout to a bitmap,
 * passes it to the view model, then builds a link and picks a share route by locale.
 */
package kk.draw.together.presentation.ui.activity

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.FileUriProvider
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RoomsBinding
import app.drawing.LoadState as RequestState
import app.drawing.Room
import app.extensions.createViewBitmap
import app.extensions.getRoom
import app.extensions.getUserId
import app.extensions.loadBannerAd
import app.extensions.putPreviousClassName
import app.extensions.putRoom
import app.extensions.putRoomName
import app.extensions.buildRoomShareLink
import app.extensions.showShareDialog
import app.extensions.shareText
import app.extensions.shareTextAndStream
import app.extensions.showToastResource
import kk.draw.together.R
import kk.draw.together.presentation.view_models.RoomsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.lists.RoomAdapter
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class RoomsActivity : Hilt_RoomsActivity() {
    /**
     * Turns the image file from the share result into a Uri for the share intent; set by Hilt
     * during super.onCreate, so it must not be read before that.
     */
    @Inject
    lateinit var fileManager: FileUriProvider

    private val viewModel: RoomsViewModel by viewModels()

    private val binding by lazy { RoomsBinding.inflate(layoutInflater) }

    private val adapter by lazy {
        RoomAdapter { room ->
            showRoomMenu(room)
        }
    }

    /**
     * Registered while the activity is constructed, as the result API requires registration before
     * the activity starts; updateRoom launches it and handleEditResult receives the result.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleEditResult(result)
    }

    /**
     * Acts only on RESULT_OK with a room extra; if that room is not among the loaded items,
     * nothing changes. The matching item is mutated in place and only its row is redrawn, so no
     * reload is needed.
     */
    private fun handleEditResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val room = result.data?.getRoom() ?: return

            val item = adapter.snapshot().items.find { it.id == room.id } ?: return

            item.apply {
                description = room.description
                time = room.time
                // Themes are cleared before copying so the item mirrors the edited list instead of
                // appending to its old themes.
                themes.clear()
                themes.addAll(room.themes)
            }

            // Position is looked up again in a fresh snapshot; the guard skips the notify when the
            // item is no longer found (-1).
            val index = adapter.snapshot().items.indexOf(item)
            if (index >= 0) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun observeViewModel() {
        // Loading covers the list with the overlay; Idle removes it and refreshes the adapter so a
        // deleted room disappears; Failed only removes the overlay and leaves the list as it was.
        viewModel.deleteState.observe(this) { loadState ->
            when (loadState) {
                RequestState.Loading -> {
                    binding.overlayView.visibility = View.VISIBLE
                    showToastResource(R.string.room_deleting)
                }

                RequestState.Idle -> {
                    binding.overlayView.visibility = View.GONE
                    adapter.refresh()
                }

                is RequestState.Failed -> {
                    binding.overlayView.visibility = View.GONE
                }
            }
        }

        // Each result pairs the image file written for a room with that room; a link is built for
        // the room and the share starts when the link arrives.
        viewModel.shareResult.observe(this) { result ->
            val file = result.file
            val room = result.room

            try {
                // ActivityNotFoundException shows the "no share app" toast and any other exception
                // shows a generic share error toast.
                buildRoomShareLink(room)
                    .addOnSuccessListener { dynamicLink ->
                        val shareUri = fileManager.getUriForFile(file)

                        val url = dynamicLink.shortLink

                        // Both texts use the room id and the link; the Japanese route receives
                        // both texts, while other locales share only the first, with the image.
                        val message = String.format(
                            getString(R.string.format_room_name_link_share),
                            room.id,
                            url
                        )
                        val messageBody = String.format(
                            getString(R.string.format_room_name_link_share_line),
                            room.id,
                            url
                        )

                        // Compares language codes only, so any Japanese locale matches whatever
                        // its region.
                        if (Locale.getDefault().language == Locale.JAPANESE.language) {
                            showShareDialog(message, messageBody, shareUri)
                        } else {
                            shareTextAndStream(
                                message, shareUri
                            )
                        }
                    }
                    .addOnFailureListener { _ ->
                        val message = String.format(getString(R.string.format_room_name_share), room.id)
                        // When the link cannot be built, a text-only share with the room id is
                        // used, with no link and no image.
                        shareText(message)
                    }
            } catch (_: ActivityNotFoundException) {
                showToastResource(R.string.error_share_app_empty)
            } catch (_: Exception) {
                showToastResource(R.string.error_share_app)
            }
        }
    }

    /**
     * Both collectors run in lifecycleScope and stop when the activity is destroyed; the first
     * feeds pages into the adapter, and the second drives the progress bar and empty state from
     * the adapter's load states.
     */
    private fun observeRooms(userId: String) {
        lifecycleScope.launch {
            viewModel.getPagedRooms(userId).collect {
                adapter.submitData(it)
            }
        }

        lifecycleScope.launch {
            // collectLatest drops handling of an older load state as soon as a newer one arrives.
            adapter.loadStateFlow.collectLatest {
                binding.progressBar.visibility =
                    if (it.refresh is LoadState.Loading) View.VISIBLE else View.GONE

                // Empty state only when loading finished, nothing more can be appended and the list is empty
                if (it.source.refresh is LoadState.NotLoading &&
                    it.append.endOfPaginationReached &&
                    adapter.snapshot().isEmpty()
                ) {
                    binding.emptyRoomLayout.visibility = View.VISIBLE
                    binding.emptyView.playAnimation()
                } else {
                    binding.emptyRoomLayout.visibility = View.GONE
                    binding.emptyView.cancelAnimation()
                }
            }
        }
    }

    private fun setupViews() {
        flattenActionBar()

        binding.roomsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.roomsRecyclerView.adapter = adapter

        binding.createRoomButton.setOnClickListener(::onCreateRoomClick)

        binding.adView.loadBannerAd()
    }

    private fun onCreateRoomClick(view: View?) {
        openCreateRoom()
    }

    /**
     * Falls back to sharing the room id as text when no bitmap is produced.
     */
    private fun shareRoomImage(room: Room) {
        createRoomImage(room)?.let { bitmap ->
            viewModel.shareRoomImage(cacheDir, bitmap, room)
        } ?: run {
            val message = String.format(getString(R.string.format_room_name_share), room.id)
            shareText(message)
        }
    }

    private fun confirmDelete(room: Room) {
        val builder = AlertDialog.Builder(this@RoomsActivity)

        builder
            .setTitle(room.id)
            .setMessage(R.string.room_delete_confirm)
            .setPositiveButton(android.R.string.yes) { di, which ->
                deleteRoom(room, di, which)
            }
            .setNegativeButton(android.R.string.cancel, ::onDialogCancel)
            .show()
    }

    /**
     * The view model carries out the delete and reports through deleteState; the dialog is
     * dismissed right after the request.
     */
    private fun deleteRoom(room: Room, di: DialogInterface, which: Int) {
        viewModel.deleteRoom(room)

        di.dismiss()
    }

    private fun showRoomMenu(room: Room) {
        // The order here decides the index the dialog passes as which; onRoomMenuItem maps that
        // index back to an action.
        val options = arrayOf(
            getString(R.string.room_enter),
            getString(R.string.room_delete),
            getString(R.string.room_update),
            getString(R.string.friend_password_share),
            getString(R.string.room_gallery)
        )

        val builder = AlertDialog.Builder(this@RoomsActivity)

        builder.setTitle(room.id)
            .setItems(options) { di, which ->
                onRoomMenuItem(options, room, di, which)
            }
            .show()
    }

    private fun onRoomMenuItem(options: Array<String>, room: Room, di: DialogInterface, which: Int) {
        // Each branch compares which against the label's position found by text; for example which
        // = 3 matches friend_password_share and shares the room image. If two labels resolve to
        // the same text, indexOf returns the first, so the later action cannot be reached.
        when (which) {
            options.indexOf(getString(R.string.room_enter)) -> enterRoom(room)

            options.indexOf(getString(R.string.room_delete)) -> confirmDelete(room)

            options.indexOf(getString(R.string.room_update)) -> updateRoom(room)

            options.indexOf(getString(R.string.friend_password_share)) -> shareRoomImage(room)

            options.indexOf(getString(R.string.room_gallery)) -> startActivity(
                Intent(
                    this@RoomsActivity,
                    RoomGalleryActivity::class.java
                ).putRoom(room)
            )
        }

        // Dismissed after any choice, including ones that open another dialog or screen.
        di.dismiss()
    }

    /**
     * Finishing here means this screen is not left on the back stack behind the create screen.
     */
    private fun openCreateRoom() {
        val createRoomIntent = Intent(this, CreateRoomActivity::class.java)

        startActivity(createRoomIntent)

        finish()
    }

    /**
     * The view model records the selected room id before DrawActivity opens with that id as the
     * room name and this class as the previous screen.
     */
    private fun enterRoom(room: Room) {
        viewModel.selectRoom(room.id)

        val drawIntent = Intent(this@RoomsActivity, DrawActivity::class.java)
            .putRoomName(room.id)

        startActivity(
            drawIntent.putPreviousClassName(RoomsActivity::class.java.name)
        )
    }

    private fun createRoomImage(room: Room): Bitmap? {
        val view = layoutInflater.inflate(R.layout.panel_room_share, null)

        val textView = view.findViewById<AppCompatTextView>(R.id.textViewShareRoom)

        textView.text = getString(R.string.room_share_image_name, room.id)

        // A view inflated without a parent has no size until it is measured and laid out;
        // UNSPECIFIED lets it take its own content size.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888
        )

        view.draw(Canvas(bitmap))

        // The returned bitmap comes from createViewBitmap on the laid-out view.
        return view.createViewBitmap()
    }

    /**
     * The binding must be set as content first; the rooms query uses the user id read from the
     * launching intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupViews()
        observeRooms(intent.getUserId())
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens the create screen, which also finishes this one; the item is still passed on to
        // the superclass.
        if (item.itemId == R.id.action_create_room) {
            openCreateRoom()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * OnClickListener for the cancel button of the room delete dialog.
     */
    private fun onDialogCancel(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    /**
     * Unlike openCreateRoom, this keeps the activity alive and goes through editLauncher so the
     * edited room returns to handleEditResult.
     */
    private fun updateRoom(room: Room) {
        val intent = Intent(this, CreateRoomActivity::class.java).putRoom(room)

        editLauncher.launch(intent)
    }
}
