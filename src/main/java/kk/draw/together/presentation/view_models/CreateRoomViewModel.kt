/*
 * Drives room creation over a socket and room editing through a repository, exposing each flow's
 * progress as its own LoadState LiveData. createRoom builds the room JSON and emits it. The
 * server's answer arrives only through the listeners that registerSocketListeners attaches, and is
 * reported as (event, payload) pairs on socketEventLiveData. Callers open the socket with connect
 * and close it with disconnect. editRoom updates the repository and then posts the same Room
 * object with its fields changed.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.drawing.LoadState
import app.drawing.Room
import app.network.DrawSocketClient
import org.json.JSONObject
import app.repository.HouseRepository

class CreateRoomViewModel(private val socketService: DrawSocketClient, private val roomRepository: HouseRepository) : ViewModel() {

    /**
     * Carries the latest socket event name with its payload: true for connect, the JSONObject for
     * create-house-success, and an empty string for create-house-error.
     */
    private val socketDataLiveData = MutableLiveData<Pair<String, Any>>()
    private val mutableCreateRoomLoadStateLiveData = MutableLiveData<LoadState>()

    private val editRoomLoadState = MutableLiveData<LoadState>()
    private val editLiveData = MutableLiveData<Room>()

    val socketEventLiveData: LiveData<Pair<String, Any>> = socketDataLiveData
    val createRoomLoadStateLiveData: LiveData<LoadState> = mutableCreateRoomLoadStateLiveData
    val editRoomLoadStateLiveData: LiveData<LoadState> = editRoomLoadState
    val editedRoomLiveData: LiveData<Room> = editLiveData


    fun createRoom(
        time: Int,
        roomTheme: Array<String>?,
        descriptionOfNewRoom: String?,
    ) {
        // Uses setValue rather than postValue, so the Loading mark is visible at once to this
        // guard on a second call; this means the call must come from the main thread.
        if (mutableCreateRoomLoadStateLiveData.value == LoadState.Loading) return
        mutableCreateRoomLoadStateLiveData.value = LoadState.Loading

        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                socketService.buildRoomJson(
                    time,
                    roomTheme,
                    descriptionOfNewRoom
                )
            }.onSuccess { newRoomJ ->
                val socket = socketService.getSocket()
                // Idle below means only that the request was emitted; whether the room was created
                // is reported later by the create-house-success or create-house-error listener.
                socket.emit("create-house", newRoomJ)

                mutableCreateRoomLoadStateLiveData.postValue(LoadState.Idle)
            }.onFailure { throwable ->
                mutableCreateRoomLoadStateLiveData.postValue(LoadState.Failed(throwable))
            }
        }
    }

    fun editRoom(original: Room, time: Int, theme: Array<String>?, desc: String?) {
        if (editRoomLoadState.value == LoadState.Loading) return
        editRoomLoadState.postValue(LoadState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                roomRepository.updateHouse(original.id, time, theme, desc)
            }.onSuccess {
                editRoomLoadState.postValue(LoadState.Idle)

                // A null theme becomes an empty list and a null description an empty string, so
                // theme null with desc null gives themes [] and description "".
                val newThemeList = theme?.toList() ?: listOf<String>()

                // The passed Room is changed in place and that same instance is posted, so any
                // other holder of it sees the new values too.
                original.time = time
                original.themes = ArrayList(newThemeList)
                original.description = desc ?: ""

                editLiveData.postValue(original)
            }.onFailure { throwable ->
                editRoomLoadState.postValue(LoadState.Failed(throwable))
            }
        }
    }

    fun connect() {
        socketService.openSocket()
    }

    fun disconnect() {
        socketService.closeSocket()
    }

    fun registerSocketListeners() {
        viewModelScope.launch(Dispatchers.IO) {
            val client = socketService.getSocket()
            // Each socket event is forwarded to observers as an (event, payload) pair
            client.on("connect") {
                socketDataLiveData.postValue(Pair("connect", true))
            }?.on("create-house-success") {
                // The first argument of the event is taken as the new room's data; a payload of
                // another type makes this cast throw.
                val newRoomData: JSONObject = it[0] as JSONObject
                socketDataLiveData.postValue(Pair("create-house-success", newRoomData))
            }?.on("create-house-error") {
                socketDataLiveData.postValue(Pair("create-house-error", ""))
            }
        }
    }

}
