package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.common.AppPreferences
import app.repository.DrawingLikeRepository

class RoomGalleryParentViewModel(
    private val preferencesManager: AppPreferences,
    likeRepository: DrawingLikeRepository
) : ViewModel() {

    val likedIds = arrayListOf<String>()
    val unlikedIds = arrayListOf<String>()

    private val countState = MutableLiveData<Int>()
    val countData: LiveData<Int> get() = countState

    init {
        resetIds()

        // These flows are collected for as long as viewModelScope lives, and they keep running
        // after resetIds.
        likeRepository.getLikes()
            .onEach { id ->
                likedIds.add(id)
                // A like moves the id from unliked into liked. The add is unchecked, so a repeated
                // like adds the id again.
                unlikedIds.remove(id)
            }
            .launchIn(viewModelScope)

        likeRepository.getUnlikes()
            .onEach { id ->
                likedIds.remove(id)
                // An unlike takes one copy of the id out of liked and adds it to unliked.
                unlikedIds.add(id)
            }
            .launchIn(viewModelScope)
    }

    fun resetIds() {
        likedIds.clear()
        unlikedIds.clear()
    }

    fun refreshCount() {
        viewModelScope.launch(Dispatchers.IO) {
            val count = preferencesManager.galleryColumns
            countState.postValue(count)
        }
    }
}
