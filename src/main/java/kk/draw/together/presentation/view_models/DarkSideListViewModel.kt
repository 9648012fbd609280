/*
 * Loads new reports and banned accounts from DrawingRepository and combines them into one DarkSide
 * snapshot. Progress goes to loadState and the result goes to darkSideSnapshot, both posted from
 * the IO dispatcher.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.drawing.LoadState
import app.drawing.NewReport as Report
import app.repository.DrawingRepository

class DarkSideListViewModel(
    private val darkSideRepository: DrawingRepository
): ViewModel() {

    /**
     * Holds both lists together, so observers get reports and banned accounts from the same load.
     */
    data class DarkSide(
        val reports: List<Report>,
        val accounts: List<String>
    )

    private val loadStateSource = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState> = loadStateSource

    private val snapshotSource = MutableLiveData<DarkSide>()
    val darkSideSnapshot: LiveData<DarkSide> = snapshotSource

    fun loadDarkSide() {
        // Ignored while a load is already in flight.
        if (loadState.value == LoadState.Loading) return
        loadStateSource.postValue(LoadState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // The two calls run one after the other; if either throws, no snapshot is posted
                // and only Failed is reported.
                val reports = darkSideRepository.getNewReports()
                val bannedAccounts = darkSideRepository.getBannedUsers()

                DarkSide(
                    reports = reports,
                    accounts = bannedAccounts
                )
            }.onSuccess { darkSide ->
                snapshotSource.postValue(darkSide)

                // Idle is posted after the snapshot.
                loadStateSource.postValue(LoadState.Idle)
            }.onFailure { throwable ->
                loadStateSource.postValue(LoadState.Failed(throwable))
            }
        }
    }

}
