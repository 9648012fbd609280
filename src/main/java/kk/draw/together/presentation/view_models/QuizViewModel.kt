/*
 * Loads the quiz drawings from the repository on the IO dispatcher and exposes them together with
 * a load state. On success, the items are posted before Idle.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.DrawingRepository2
import app.drawing.Drawing
import app.drawing.LoadState

class QuizViewModel(
    private val galleryRepository: DrawingRepository2
) : ViewModel() {

    private val status = MutableLiveData<LoadState>()
    val statusData: LiveData<LoadState> get() = status

    private val items = MutableLiveData<List<Drawing>>()
    val itemsData: LiveData<List<Drawing>> get() = items

    fun loadItems() {
        // Loading is posted before the coroutine starts. Because postValue sets the value later,
        // status.value can still hold the old state just after this call.
        if (status.value == LoadState.Loading) return
        status.postValue(LoadState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                galleryRepository.getQuizItems()
            }.onSuccess {
                items.postValue(it)
                status.postValue(LoadState.Idle)
            }.onFailure {
                // On failure, the previous list stays as it was and the error is carried in
                // Failed.
                status.postValue(LoadState.Failed(it))
            }
        }
    }
}
