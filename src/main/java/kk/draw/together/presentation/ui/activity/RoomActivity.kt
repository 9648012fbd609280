/*
 * Offers three ways in: joining a room by name, listing the current user's rooms, and creating a
 * room. The last two are handed to the injected launcher. Joining takes two steps: the button asks
 * the view model for a room name, and each value it publishes opens a dialog prefilled with it.
 * Confirming a long enough name creates the room through the view model. It then opens the drawing
 * screen with the name and this class's name as extras.
 */
package kk.draw.together.presentation.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import app.common.ActivityLauncher
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RoomBinding
import app.extensions.putPreviousClassName
import app.extensions.putRoomName
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.RoomViewModel

@AndroidEntryPoint
class RoomActivity : Hilt_RoomActivity() {
    @Inject
    lateinit var navigatorManager: ActivityLauncher

    private val roomViewModel: RoomViewModel by viewModels()
    private val binding: RoomBinding by lazy { RoomBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupClickListeners()
        observeRoomName()
    }

    private fun showRoomNameDialog(roomName: String) {
        // Inflated with no parent because the dialog hosts this view, not the activity's layout.
        val view = layoutInflater.inflate(R.layout.panel_friend_password, null, false)
        val editTextLayout = view.findViewById<TextInputLayout>(R.id.textInputLayoutRoomName)
        val editText = view.findViewById<TextInputEditText>(R.id.editTextRoomName)

        // An empty value leaves the field blank; the observer maps a null name to empty.
        if (roomName.isNotEmpty()) {
            editText.setText(roomName)
        }

        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.room_enter)
            .setMessage(R.string.friend_mode_message)
            .setPositiveButton(R.string.decide, null)
            .setNegativeButton(android.R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .setView(view)
            .create()
        // The positive button is wired after showing so the dialog stays open on invalid input.
        dialog.setOnShowListener {
            // getButton returns the button only once the dialog is showing, which is why the
            // listener is attached inside the show listener.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val enteredRoomName = editText.text.toString()
                val minCountRoomName = resources.getInteger(R.integer.min_count_room_name)

                // Compares the length with an integer resource. With a minimum of 3, "ab" sets the
                // field error and keeps the dialog open, while "abc" clears the error and
                // proceeds.
                if (enteredRoomName.length < minCountRoomName) {
                    editTextLayout.error = getString(R.string.error_room_name_min)
                } else {
                    editTextLayout.error = null
                    // The room is created before the drawing screen starts, and both receive the
                    // same entered name.
                    roomViewModel.createRoom(enteredRoomName)
                    val intent = Intent(this@RoomActivity, DrawActivity::class.java)
                        .putRoomName(enteredRoomName)
                        .putPreviousClassName(RoomActivity::class.java.name)
                    startActivity(intent)
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
    }

    private fun setupClickListeners() = with(binding) {
        this@RoomActivity.flattenActionBar()

        buttonEnterRoom.setOnClickListener {
            roomViewModel.loadRoomName()
        }
        buttonMyRooms.setOnClickListener {
            // Without a signed-in user, the launcher receives an empty string as the user id.
            val currentUserId = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
            navigatorManager.startRooms(this@RoomActivity, currentUserId)
        }
        buttonCreateRoom.setOnClickListener {
            navigatorManager.startCreateRoom(this@RoomActivity)
        }
    }

    private fun observeRoomName() {
        // Each published value opens a new dialog, so every enter-room press that leads to a value
        // shows one.
        roomViewModel.roomNameData.observe(this) { roomName ->
            showRoomNameDialog(roomName.orEmpty())
        }
    }
}
