/*
 * Saves and reads a room name through the repository on the IO dispatcher. The name that is read
 * is published through roomNameData.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.HouseRepository

class RoomViewModel(
    private val roomRepository: HouseRepository
) : ViewModel() {

    private val roomName = MutableLiveData<String?>()
    val roomNameData: LiveData<String?> get() = roomName

    fun createRoom(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            roomRepository.saveRoomName(name)
        }
    }

    fun loadRoomName() {
        viewModelScope.launch(Dispatchers.IO) {
            // A failed read posts nothing, so observers keep the last value. A null result is
            // posted as null.
            runCatching {
                roomRepository.getSavedRoomName()
            }.onSuccess {
                roomName.postValue(it)
            }
        }
    }
}
