/*
 * Supplies a paged list of rooms from HouseRepository and lets the screen share a room's image or
 * store a chosen room name. The paging flow is cached in viewModelScope so new collectors, such as
 * after a configuration change, reuse loaded pages instead of reloading. shareImage saves the
 * bitmap into the given cache directory on the IO dispatcher and, when a file comes back, posts it
 * together with the room to result. Its progress is tracked as Loading, then Idle or Failed.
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
import app.paging.SimplePagingSource
import app.repository.HouseRepository
import app.repository.ImageFileSaver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeaturesViewModel(
    private val roomRepository: HouseRepository,
    private val shareRepository: ImageFileSaver
) : ViewModel() {

    private val statusMutable = MutableLiveData<LoadState>()
    private val resultMutable = MutableLiveData<FeatureShareData>()
    val result: LiveData<FeatureShareData>
        get() = resultMutable

    val pagingFlow = Pager(
        PagingConfig(pageSize = 20, enablePlaceholders = true, maxSize = Int.MAX_VALUE)
    ) {
        SimplePagingSource(roomRepository)
    }.flow.cachedIn(viewModelScope)

    fun shareImage(cacheDir: File, bmp: Bitmap, room: Room) {
        if (statusMutable.value == LoadState.Loading) return
        statusMutable.postValue(LoadState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val file = try {
                shareRepository.saveBitmap(cacheDir, bmp)
            } catch (e: Throwable) {
                statusMutable.postValue(LoadState.Failed(e))
                return@launch
            }
            // A null file still ends in Idle but posts no share data.
            if (file != null) {
                resultMutable.postValue(FeatureShareData(file, room))
            }
            statusMutable.postValue(LoadState.Idle)
        }
    }

    fun selectRoom(name: String) {
        // Runs without any LoadState, so callers get no signal when the name is stored.
        viewModelScope.launch(Dispatchers.IO) {
            roomRepository.saveRoomName(name)
        }
    }

    data class FeatureShareData(
        val file: File,
        val room: Room
    )
}
