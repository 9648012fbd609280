/*
 * Tracks like and unlike events from the repository in two id lists, moving each id into one list
 * and out of the other, and reads the gallery column count from preferences on request.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AppPreferences
import app.repository.DrawingLikeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GalleryParentViewModel(
    private val preferencesManager: AppPreferences,
    likeRepository: DrawingLikeRepository,
) : ViewModel() {

    private val likedIds = ArrayList<String>()
    /**
     * Same object as likedIds, so holders see later updates and lose entries on clearLists.
     */
    val likedIdList: ArrayList<String> = likedIds

    private val unlikedIds = ArrayList<String>()
    val unlikedIdList: ArrayList<String> = unlikedIds

    private val mutableCount = MutableLiveData<Int>()
    val count: LiveData<Int> = mutableCount

    init {
        clearLists()

        likeRepository.getLikes()
            .onEach {
                likedIds.add(it)
                unlikedIds.remove(it)
            }
            .launchIn(viewModelScope)

        likeRepository.getUnlikes()
            .onEach {
                likedIds.remove(it)
                unlikedIds.add(it)
            }
            .launchIn(viewModelScope)
    }

    fun clearLists() {
        likedIds.clear()
        unlikedIds.clear()
    }

    fun refreshCount() {
        // count has no value until this first runs.
        viewModelScope.launch(Dispatchers.IO) {
            val result = preferencesManager.galleryColumns
            mutableCount.postValue(result)
        }
    }

}
