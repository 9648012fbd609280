/*
 * Backs a rooms screen: it deletes rooms, pages one owner's rooms, saves a bitmap for sharing and
 * stores a selected room name. Each action runs repository work on the IO dispatcher inside
 * viewModelScope. Delete progress is published through deleteState and saved share files through
 * shareResult. Both use postValue so the background coroutines can update them. The paging flow is
 * cached in viewModelScope, so later collectors reuse pages that are already loaded.
 */
package kk.draw.together.presentation.view_models

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.drawing.LoadState
import app.drawing.Room
import app.paging.OwnerPager
import app.repository.HouseRepository
import app.repository.ImageFileSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class RoomsViewModel(
    private val repository: HouseRepository,
    private val shareRepository: ImageFileSaver

) : ViewModel() {

    private val shareLiveData = MutableLiveData<LoadState>()
    val deleteState: LiveData<LoadState> = shareLiveData

    private val shareResultLiveData = MutableLiveData<ShareRoomData>()
    val shareResult: LiveData<ShareRoomData> = shareResultLiveData

    /**
     * Pages hold 20 items and use placeholders, and a maxSize of Int.MAX_VALUE means loaded pages
     * are never dropped from memory.
     */
    private val pagingConfig =
        PagingConfig(pageSize = 20, enablePlaceholders = true, maxSize = Int.MAX_VALUE)

    data class ShareRoomData(
        val file: File,
        val room: Room
    )

    fun deleteRoom(room: Room) {
        // Drops the call while deleteState still reports Loading. Runs deleteHouse for room.id,
        // then posts Idle or Failed.
        if (shareLiveData.value == LoadState.Loading) return
        shareLiveData.postValue(LoadState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { repository.deleteHouse(room.id) }
                .onSuccess { shareLiveData.postValue(LoadState.Idle) }
                .onFailure { shareLiveData.postValue(LoadState.Failed(it)) }
        }
    }

    /**
     * Each call builds a new Pager and its own cache, so repeated calls give independent flows.
     */
    fun getPagedRooms(ownerId: String) = Pager(pagingConfig) {
        OwnerPager(repository, ownerId)
    }.flow
        .cachedIn(viewModelScope)

    fun shareRoomImage(cacheDir: File, bmp: Bitmap, room: Room) {
        viewModelScope.launch(Dispatchers.IO) {
            val file = shareRepository.saveBitmap(cacheDir, bmp)
            // A null result from saveBitmap posts nothing, so shareResult keeps its previous value
            // and observers get no new event.
            if (file != null) {
                shareResultLiveData.postValue(ShareRoomData(file, room))
            }
        }
    }

    fun selectRoom(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveRoomName(name)
        }
    }
}
