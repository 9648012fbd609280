/*
 * Handles two actions on a shared drawing, blocking the partner and reporting the drawing, each
 * run on the IO dispatcher in viewModelScope. Blocking reports its progress through result and
 * reporting through status, each moving to Loading, then to Idle or to Failed with the caught
 * error. Each action returns early while its own state reads Loading, and the two do not block
 * each other. A successful report also sets the reported flag, which callers read through
 * isReported and can reset through setReported.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawing.DrawTheme
import app.drawing.LoadState
import app.repository.BlockRepository
import app.repository.ReportRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DrawViewModel(
    private val reportRepository: ReportRepository,
    private val blockRepository: BlockRepository
) : ViewModel() {

    private val statusMutable = MutableLiveData<LoadState>()
    val status: LiveData<LoadState>
        get() = statusMutable

    private val resultMutable = MutableLiveData<LoadState>()
    val result: LiveData<LoadState>
        get() = resultMutable

    // Set to true once a report has gone through
    private var reported = false

    fun isReported(): Boolean {
        return reported
    }

    fun setReported(reported: Boolean) {
        this.reported = reported
    }

    /**
     * The theme, document id and image URL go unchanged to createBlockForPartner, and the reported
     * flag is not touched.
     */
    fun blockPartner(theme: DrawTheme, docId: String, imageUrl: String) {
        if (resultMutable.value == LoadState.Loading) return
        resultMutable.postValue(LoadState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                blockRepository.createBlockForPartner(
                    theme,
                    docId,
                    imageUrl
                )
            } catch (e: Throwable) {
                resultMutable.postValue(LoadState.Failed(e))
                return@launch
            }
            resultMutable.postValue(LoadState.Idle)
        }
    }

    fun reportDrawing(userId: String, imageUrl: String, docId: String) {
        if (statusMutable.value == LoadState.Loading) return
        statusMutable.postValue(LoadState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            // reportDrawing runs only after submitReport succeeds. If either throws, status
            // becomes Failed and reported is left unchanged.
            try {
                reportRepository.submitReport(userId, imageUrl)
                reportRepository.reportDrawing(docId)
            } catch (e: Throwable) {
                statusMutable.postValue(LoadState.Failed(e))
                return@launch
            }
            // The flag is set before Idle is posted, so it already reads true when the status
            // change reaches observers.
            setReported(true)
            statusMutable.postValue(LoadState.Idle)
        }
    }


}
