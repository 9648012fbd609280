/*
 * Tracks the signed-in user's gallery screen state: two id lists follow like and unlike events
 * from the repository, a guarded loader fetches the user's drawing count, and the gallery column
 * setting is read and exposed. Both loaders do their work on the IO dispatcher and post results to
 * LiveData for the view to observe.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AppPreferences
import app.drawing.LoadState
import app.repository.DrawingLikeRepository
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MyGalleryParentViewModel(
    private val userRepository: UserRepository,
    likeRepository: DrawingLikeRepository,
    private val preferencesManager: AppPreferences
) : ViewModel() {

    /**
     * Ids liked or unliked since the last clearSelections; add does not check for duplicates and
     * remove drops only one occurrence.
     */
    val likedIds = ArrayList<String>()
    val unlikedIds = ArrayList<String>()

    /**
     * Not exposed, and only used to stop loadDrawingCount from starting a second request while one
     * is running.
     */
    private val loadingState = MutableLiveData<LoadState>()
    private val drawingCountState = MutableLiveData<Int>()
    val drawingCountLive: LiveData<Int> = drawingCountState
    private val columnCountState = MutableLiveData<Int>()
    val columnCount: LiveData<Int> = columnCountState

    init {
        clearSelections()

        // Each like moves the id into likedIds and out of unlikedIds; each unlike does the
        // reverse. Both collectors run until the view model is cleared.
        likeRepository.getLikes().onEach(likedIds::add).onEach(unlikedIds::remove).launchIn(viewModelScope)
        likeRepository.getUnlikes().onEach(likedIds::remove).onEach(unlikedIds::add).launchIn(viewModelScope)
    }

    fun clearSelections() {
        likedIds.clear()
        unlikedIds.clear()
    }

    fun loadDrawingCount() {
        // Assigning value directly needs the main thread and marks Loading at once, so a repeat
        // call before the result arrives does nothing.
        if (loadingState.value != LoadState.Loading) {
            loadingState.value = LoadState.Loading

            viewModelScope.launch(Dispatchers.IO) {
                // Errors thrown by getUser become Failed, while a null user returns to Idle
                // without posting a count.
                runCatching { userRepository.getUser(FirebaseAuth.getInstance().currentUser?.uid.orEmpty()) }.onSuccess {
                    loadingState.postValue(LoadState.Idle)
                    if (it != null) {
                        // Hidden drawings are not counted.
                        val hidden = preferencesManager.getHiddenList().size
                        // The count excludes hidden drawings, so a drawingCount of 10 with 3
                        // hidden ids posts 7.
                        drawingCountState.postValue((it.drawingCount - hidden).toInt())
                    }
                }.onFailure { loadingState.postValue(LoadState.Failed(it)) }
            }
        }
    }

    fun refreshColumnCount() {
        // The column preference is read off the main thread, then posted to columnCount observers.
        viewModelScope.launch(Dispatchers.IO) {
            columnCountState.postValue(preferencesManager.galleryColumns)
        }
    }
}
