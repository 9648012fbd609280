/*
 * Tracks which drawing ids were liked or unliked while this ViewModel lives, and publishes the
 * gallery column count from preferences. Two repository flows feed the lists and are collected in
 * viewModelScope, so collection stops when the ViewModel is cleared.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AppPreferences
import app.repository.DrawingLikeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ThemeGalleryParentViewModel(
    private val preferencesManager: AppPreferences,
    likeRepository: DrawingLikeRepository
) : ViewModel() {
    /**
     * These are plain ArrayLists, so an id liked twice appears twice, and remove drops only one
     * occurrence.
     */
    val likedIds=ArrayList<String>()
    val dislikedIds=ArrayList<String>()

    fun clearLists(){
        likedIds.clear()
        dislikedIds.clear()
    }

    init {
        clearLists()
        // A like moves the id into likedIds, an unlike moves it into dislikedIds
        likeRepository.getLikes().onEach {
            likedIds.add(it)
            dislikedIds.remove(it)
        }.launchIn(viewModelScope)

        likeRepository.getUnlikes().onEach {
            likedIds.remove(it)
            dislikedIds.add(it)
        }.launchIn(viewModelScope)
    }

    private val mutableColumnCount=MutableLiveData<Int>()
    val columnCount=mutableColumnCount as LiveData<Int>

    /**
     * columnCount holds no value until this is called; each call re-reads the preference and sets
     * it on the main thread.
     */
    fun refreshColumnCount(){
        viewModelScope.launch(Dispatchers.Main) {
            mutableColumnCount.value=preferencesManager.galleryColumns
        }
    }
}
