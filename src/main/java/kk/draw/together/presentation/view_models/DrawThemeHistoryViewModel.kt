/*
 * Loads, applies and clears saved drawing themes through ThemeRepository, running each repository
 * call on the IO dispatcher inside viewModelScope so the work is tied to the ViewModel's lifetime.
 * Each operation has its own LoadState LiveData that moves to Loading, then to Idle on success or
 * to Failed carrying the caught error. Data goes to separate LiveData: the loaded list to items
 * and the applied theme to result. The operations share no state, and each one returns early when
 * its own state already reads Loading.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawing.LoadState
import app.drawing.DrawThemeHistory as ThemeHistory
import app.repository.ThemeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DrawThemeHistoryViewModel(
    private val repository: ThemeRepository,
) : ViewModel() {

    private val historyMutable = MutableLiveData<LoadState>()
    val history: LiveData<LoadState>
        get() = historyMutable
    private val itemMutable = MutableLiveData<List<ThemeHistory>>()
    val items: LiveData<List<ThemeHistory>>
        get() = itemMutable

    private val statusMutable = MutableLiveData<LoadState>()
    val status: LiveData<LoadState>
        get() = statusMutable
    private val addMutable = MutableLiveData<LoadState>()
    private val resultMutable = MutableLiveData<ThemeHistory>()
    val result: LiveData<ThemeHistory>
        get() = resultMutable

    fun loadHistory() {
        if (historyMutable.value == LoadState.Loading) return
        historyMutable.postValue(LoadState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            // On failure items keeps whatever list it held before, and only history reports the
            // error.
            val list = try {
                repository.getSavedThemes()
            } catch (e: Throwable) {
                historyMutable.postValue(LoadState.Failed(e))
                return@launch
            }
            // The list is posted before history returns to Idle.
            itemMutable.postValue(list)
            historyMutable.postValue(LoadState.Idle)
        }
    }

    fun saveItem(item: ThemeHistory) {
        if (addMutable.value == LoadState.Loading) return
        addMutable.postValue(LoadState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The item is posted to result only after applyTheme returns, so result never
                // shows a theme whose apply failed.
                repository.applyTheme(item)
            } catch (e: Throwable) {
                addMutable.postValue(LoadState.Failed(e))
                return@launch
            }
            resultMutable.postValue(item)
            addMutable.postValue(LoadState.Idle)
        }
    }

    fun clearHistory() {
        if (statusMutable.value == LoadState.Loading) return
        statusMutable.postValue(LoadState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // No list is changed here, so items keeps the old history until loadHistory runs
                // again.
                repository.clearPreferences()
            } catch (e: Throwable) {
                statusMutable.postValue(LoadState.Failed(e))
                return@launch
            }
            statusMutable.postValue(LoadState.Idle)
        }
    }

}
