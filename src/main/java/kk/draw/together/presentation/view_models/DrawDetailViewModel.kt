/*
 * Backs a drawing detail screen. Each action (like, unlike, report, block, cache a bitmap, mark
 * viewed) runs its repository call on the IO dispatcher in viewModelScope, and the UI observes the
 * results through LiveData. Like, report and block each track a LoadState that goes to Loading,
 * then to Idle or Failed. A new request is dropped while its state reads Loading. Like and unlike
 * share one state, so either one blocks the other. Two repository streams keep the private id
 * lists updated for the life of the ViewModel.
 */
package kk.draw.together.presentation.view_models

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawing.Drawing
import app.drawing.LoadState
import app.common.AppPreferences
import app.repository.BlockRepository
import app.repository.DrawingLikeRepository
import app.repository.ImageFileSaver
import app.repository.ReportRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DrawDetailViewModel(
    private val reportRepository: ReportRepository,
    private val blockRepository: BlockRepository,
    private val likeRepository: DrawingLikeRepository,
    private val shareRepository: ImageFileSaver,
    private val preferencesManager: AppPreferences
) : ViewModel() {

    /**
     * These hold ids seen on the like and unlike streams. Because add does not check for
     * duplicates, a repeated event adds the same id again, while remove drops only one copy.
     */
    private val likedIds: ArrayList<String> = arrayListOf()
    private val unlikedIds: ArrayList<String> = arrayListOf()

    private val likeState: MutableLiveData<LoadState> = MutableLiveData()

    val likedDrawingIdData: LiveData<String>
        get() = likedDrawingId

    /**
     * This gets the id only after the repository call in likeDrawing succeeds, so observers see
     * confirmed likes rather than requests.
     */
    private val likedDrawingId: MutableLiveData<String> = MutableLiveData()

    val unlikedDrawingIdData: LiveData<String>
        get() = unlikedDrawingId

    private val unlikedDrawingId: MutableLiveData<String> = MutableLiveData()

    private val reportState: MutableLiveData<LoadState> = MutableLiveData()

    val reportStateData: LiveData<LoadState>
        get() = reportState

    private val savedFile = MutableLiveData<File>()

    val savedFileData: LiveData<File>
        get() = savedFile

    private val blockState: MutableLiveData<LoadState> = MutableLiveData()

    init {
        clearDrawingIds()
        // Both collectors run until viewModelScope is cancelled. A like event moves the id into
        // likedIds and takes it out of unlikedIds, and an unlike event does the reverse.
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

    val blockStateData: LiveData<LoadState>
        get() = blockState

    fun likeDrawing(drawingId: String) {
        val state = likeState.value
        // Any state other than Loading, including Failed, lets a retry through. Failed carries the
        // throwable so the UI can show it.
        if (state != LoadState.Loading) {
            likeState.postValue(LoadState.Loading)
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    likeRepository.likeDrawing(drawingId)
                }.onSuccess {
                    likeState.postValue(LoadState.Idle)
                    likedDrawingId.postValue(drawingId)
                }.onFailure {
                    likeState.postValue(LoadState.Failed(it))
                }
            }
        }
    }

    fun reportDrawing(drawing: Drawing) {
        val state = reportState.value
        if (state != LoadState.Loading) {
            reportState.postValue(LoadState.Loading)
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    // The order matters here. If createUserReport throws, flagDrawing is skipped
                    // and Failed is posted. A flagDrawing failure after the report was created
                    // also ends in Failed.
                    reportRepository.createUserReport(drawing)
                    reportRepository.flagDrawing(drawing)
                }.onSuccess {
                    reportState.postValue(LoadState.Idle)
                }.onFailure {
                    reportState.postValue(LoadState.Failed(it))
                }
            }
        }
    }


    fun cacheBitmap(cacheDir: File, bmp: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null result posts nothing, so observers keep the last saved file.
            shareRepository.saveBitmap(cacheDir, bmp)?.also {
                savedFile.postValue(it)
            }
        }
    }

    fun unlikeDrawing(drawingId: String) {
        val state = likeState.value
        if (state != LoadState.Loading) {
            likeState.postValue(LoadState.Loading)
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    likeRepository.unlikeDrawing(drawingId)
                }.onSuccess {
                    likeState.postValue(LoadState.Idle)
                    unlikedDrawingId.postValue(drawingId)
                }.onFailure {
                    likeState.postValue(LoadState.Failed(it))
                }
            }
        }
    }


    fun markDrawingViewed(drawing: Drawing) {
        viewModelScope.launch(Dispatchers.IO) {
            // This has no state guard, so repeated calls each pass the same documentId to
            // addHiddenTarget.
            preferencesManager.addHiddenTarget(drawing.documentId)
        }
    }

    fun blockDrawing(drawing: Drawing) {
        if (blockState.value != LoadState.Loading) {
            blockState.postValue(LoadState.Loading)
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    blockRepository.createBlockForMatch(drawing)
                }.onSuccess {
                    blockState.postValue(LoadState.Idle)
                }.onFailure {
                    blockState.postValue(LoadState.Failed(it))
                }
            }
        }
    }

    /**
     * This only empties the lists. Ids that arrive afterwards on the streams are added again.
     */
    fun clearDrawingIds() {
        likedIds.clear()
        unlikedIds.clear()
    }
}
