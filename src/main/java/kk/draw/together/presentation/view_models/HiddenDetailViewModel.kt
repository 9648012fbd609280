package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AppPreferences
import app.drawing.Drawing
import app.drawing.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A view model for the detail of a hidden drawing.
 *
 * @property state A [LoadState] object to notify any state change.
 */
class HiddenDetailViewModel(
    private val preferencesManager: AppPreferences
) : ViewModel() {

    private val mutableState = MutableLiveData<LoadState>()
    val state: LiveData<LoadState> = mutableState

    /**
     * Removes the hidden drawing from the preferences.
     *
     * @param drawing A [Drawing] object to remove.
     */
    fun deleteDrawing(drawing: Drawing) {
        // Calls made while the state is Loading are ignored.
        if (state.value == LoadState.Loading) return
        // postValue sets the value on the main thread later, so an immediate second call can still
        // pass the check above.
        mutableState.postValue(LoadState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // Only the hidden entry stored in preferences is removed. Any exception becomes a
                // Failed state instead of escaping the coroutine.
                preferencesManager.removeHiddenTarget(drawing.documentId)
            }.onSuccess {
                mutableState.postValue(LoadState.Idle)
            }.onFailure { throwable ->
                mutableState.postValue(LoadState.Failed(throwable))
            }
        }
    }

}
