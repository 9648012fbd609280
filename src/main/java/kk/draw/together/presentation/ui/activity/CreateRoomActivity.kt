/*
 * Lets the user create a drawing room, or edit one when the launching intent carries a Room, by
 * choosing a round time, a description, and either random themes or a custom theme list. On
 * submit, the description and themes are checked with the injected TextValidator before the view
 * model is asked to create or edit. Results come back through the view model's LiveData and socket
 * events. These toggle the submit button, show a dialog with the new room id, or return the edited
 * room to the caller. Socket listeners are registered once in onCreate, while the connection is
 * opened in onResume and dropped in onPause.
 */
package kk.draw.together.presentation.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ActivityLauncher
import app.common.TextValidator
import app.validation.ValidationResult
import app.databinding.ActivityCreateRoomBinding
import app.drawing.LoadState
import app.drawing.Room
import app.extensions.getRoom
import app.extensions.putRoom
import app.extensions.showToastResource
import app.ui.lists.TitleListAdapter
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.CreateRoomViewModel
import org.json.JSONObject

class CreateRoomActivity : Hilt_CreateRoomActivity() {

    private val viewModel: CreateRoomViewModel by viewModels()

    private val binding by lazy { ActivityCreateRoomBinding.inflate(layoutInflater) }
    /**
     * The removal callback refers back to themeAdapter itself, which works because it only runs on
     * a click after the lazy value exists. Each removal refreshes the count label so it matches
     * the list.
     */
    private val themeAdapter: TitleListAdapter by lazy {
        TitleListAdapter { position ->
            themeAdapter.removeItemAt(position)
            updateThemeCount()
        }
    }
    /**
     * A non-null room switches the screen to edit mode: it relabels the button, pre-fills the form
     * and sends submit to editRoom instead of createRoom.
     */
    private val room: Room? by lazy {
        if (intent.hasExtra("room"))
            intent.getRoom()
        else null
    }

    @Inject
    lateinit var validatorManager: TextValidator

    @Inject
    lateinit var navigatorManager: ActivityLauncher

    /**
     * Any state other than the 60-second button being checked, including no selection, falls back
     * to the 30-second resource value.
     */
    private fun selectedTime(): Int {
        return if (binding.radioButton60.isChecked)
            resources.getInteger(R.integer.time_60_seconds)
        else
            resources.getInteger(R.integer.time_30_seconds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        populateRoom()
        observeViewModel()

        // Registration happens here, before the first connect in onResume, so the listeners are in
        // place when the connection opens.
        viewModel.registerSocketListeners()
    }

    override fun onPause() {
        viewModel.disconnect()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.connect()
    }

    private fun setupViews() {
        flattenActionBar()
        setupListeners()
        setupCreateButtonListener()
    }

    private fun observeViewModel() {
        // event.first names the socket event and event.second carries its payload; event names not
        // listed here are ignored.
        viewModel.socketEventLiveData.observe(this) { event ->
            when(event.first) {
                "connect" -> Unit
                "create-house-success" -> {
                    // The success payload must be a JSONObject holding houseId, or the cast or
                    // getString throws.
                    val payload = event.second as JSONObject
                    showRoomCreatedDialog(payload.getString("houseId"))
                    enableCreateButton()
                }
                "create-house-error" -> {
                    showToastResource(R.string.error_room_create)
                    enableCreateButton()
                }
            }
        }

        // Creation only disables the button here; it is re-enabled by the socket success or error
        // event instead.
        viewModel.createRoomLoadStateLiveData.observe(this) { loadState ->
            when(loadState) {
                LoadState.Loading -> disableCreateButton()
                else -> Unit
            }
        }

        // Editing reports its whole lifecycle here: Idle re-enables the button, and Failed
        // re-enables it and shows an error toast.
        viewModel.editRoomLoadStateLiveData.observe(this) { loadState ->
            when(loadState) {
                LoadState.Loading -> {
                    disableCreateButton()
                }

                LoadState.Idle -> {
                    enableCreateButton()
                }

                is LoadState.Failed -> {
                    enableCreateButton()
                    showToastResource(R.string.error_room_update)
                }

                else -> Unit
            }
        }

        // The edited room is handed back to the caller as an OK result, and the screen closes.
        viewModel.editedRoomLiveData.observe(this) { room ->
            setResult(Activity.RESULT_OK, Intent().putRoom(room))
            finish()
        }
    }

    private fun populateRoom() {
        room?.let { room ->
            binding.buttonCreateRoom.text = getString(R.string.room_update)
            binding.editTextRoomDescription.setText(room.description)

            // Times other than 30 or 60 leave the layout's default radio selection as it is.
            when(room.time) {
                30 -> binding.radioButton30.isChecked = true
                60 -> binding.radioButton60.isChecked = true
            }

            // An empty theme list is read as a room that uses random themes.
            if (room.themes.isNotEmpty()) {
                binding.radioButtonCustomize.isChecked = true
                themeAdapter.replaceItems(room.themes)
            } else
                binding.radioButtonRandom.isChecked = true
        }
    }

    /**
     * Null stands for random mode, while an empty array means custom mode with no themes added
     * yet; onCreateClick and updateThemeCount tell these two cases apart.
     */
    private fun selectedThemes(): Array<String>? {
        return if (binding.radioButtonCustomize.isChecked)
            themeAdapter.getTitles()
        else
            null
    }

    private fun inputDescription() = binding.editTextRoomDescription.text.toString().trim()

    private fun setupCreateButtonListener() {
        binding.buttonCreateRoom.setOnClickListener { onCreateClick() }
    }

    private fun onCreateClick() {
        val themes = selectedThemes()
        // Custom mode with zero themes is rejected before any text validation, while null (random
        // mode) passes through.
        if (themes != null && themes.isEmpty()) {
            showToastResource(R.string.error_room_empty_customized_themes)
            return
        }

        val description = inputDescription()
        // Only the first element of the validator's returned pair is used.
        val validResult = validatorManager.validateDescription(description).first

        when(validResult) {
            // Only these three results block submission; every other result, including EMPTY or
            // OVER, still submits the room.
            ValidationResult.VIOLENT,
            ValidationResult.SEXUAL,
            ValidationResult.PERSONAL ->
                binding.textInputLayoutRoomDescription.error =
                    getString(R.string.error_post_new_theme_invalid)
            else -> {
                // With a room passed in, the edit path runs; otherwise a new room is created. Time
                // and themes are read again from the widgets at click time.
                room?.let { room ->
                    viewModel.editRoom(
                        room,
                        selectedTime(),
                        selectedThemes(),
                        description
                    )
                } ?: viewModel.createRoom(selectedTime(), selectedThemes(), description)
            }
        }
    }

    private fun disableCreateButton() {
        binding.buttonCreateRoom.isEnabled = false
    }

    private fun enableCreateButton() {
        binding.buttonCreateRoom.isEnabled = true
    }

    private fun setupListeners() {
        binding.radioGroupCreateTheme.setOnCheckedChangeListener(::onThemeCheckedChanged)

        binding.recyclerViewCustomizeTheme.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewCustomizeTheme.adapter = themeAdapter

        binding.buttonCustomizeThemeAdd.setOnClickListener(::onCustomizeAddClick)
        binding.textInputEditTextCustomizeTheme.setOnEditorActionListener(::onCustomizeEditorAction)
    }

    /**
     * Switching to random only hides the custom containers and keeps the adapter's themes, so
     * switching back shows them again.
     */
    private fun onThemeCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == binding.radioButtonRandom.id) {
            binding.containerThemeCustomizeCurrent.visibility = View.GONE
            binding.containerThemeCustomizeInput.visibility = View.GONE
        } else if (checkedId == binding.radioButtonCustomize.id) {
            binding.containerThemeCustomizeCurrent.visibility = View.VISIBLE
            binding.containerThemeCustomizeInput.visibility = View.VISIBLE
        }
    }

    private fun onCustomizeAddClick(v: View) {
        addCustomTheme()
    }

    /**
     * Returning false means the Done action is not marked as consumed, so the keyboard's default
     * handling still runs.
     */
    private fun onCustomizeEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE)
            addCustomTheme()

        return false
    }

    private fun showRoomCreatedDialog(roomId: String) {
        // The format resource takes one placeholder that receives the room id.
        val message = String.format(getString(R.string.format_create_room_id), roomId)

        AlertDialog
                .Builder(this)
                .setTitle(getString(R.string.room_create_done))
                .setMessage(message)
                .setPositiveButton(R.string.room_enter) { di, _ -> enterRoom(roomId, di) }
                .setNegativeButton(android.R.string.cancel) { di, _ -> closeRoomDialog(di) }
                .setCancelable(true)
        .show()
    }

    private fun enterRoom(roomId: String, di: DialogInterface) {
        di.dismiss()
        // This activity's class name is passed along with the room id, and finishing removes the
        // create screen once drawing starts.
        navigatorManager.startDraw(this, roomId, CreateRoomActivity::class.java.name)
        finish()
    }

    private fun closeRoomDialog(di: DialogInterface) {
        di.dismiss()
        finish()
    }

    /**
     * In random mode the label shows 0 even if the adapter still holds themes.
     */
    private fun updateThemeCount() {
        val themes = selectedThemes()

        val message =
            if (themes != null)
                String.format(getString(R.string.format_room_theme_inputted), themes.size)
            else
                String.format(getString(R.string.format_room_theme_inputted), 0)

        binding.textViewCustomizeThemeCount.text = message
    }

    private fun addCustomTheme() {
        val theme = binding.textInputEditTextCustomizeTheme.text.toString()
        // The current custom list is passed in so that a duplicate entry can come back as ALREADY.
        val validResult = validatorManager.validateTheme(theme, selectedThemes()).first

        when(validResult) {
            ValidationResult.ALREADY -> {
                binding.textInputLayoutCustomizeTheme.error =
                    getString(R.string.error_customize_theme_already)
            }
            ValidationResult.EMPTY -> {
                binding.textInputLayoutCustomizeTheme.error =
                    getString(R.string.error_post_new_theme_empty)
            }
            ValidationResult.OVER -> {
                binding.textInputLayoutCustomizeTheme.error =
                    getString(R.string.error_post_new_theme_over)
            }
            ValidationResult.VIOLENT,
            ValidationResult.SEXUAL,
            ValidationResult.PERSONAL -> {
                binding.textInputLayoutCustomizeTheme.error =
                    getString(R.string.error_post_new_theme_invalid)
            }
            ValidationResult.VALID -> {
                // New themes are placed at the top. The field and its error are cleared only on
                // success, so a rejected entry stays in the field for correction.
                themeAdapter.addTitleFirst(theme)
                binding.textInputEditTextCustomizeTheme.setText("")
                updateThemeCount()
                binding.textInputLayoutCustomizeTheme.error = null
            }
            else -> Unit
        }
    }
}
