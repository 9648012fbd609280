/*
 * Holds the state for one user's gallery: a paged flow of that user's drawings, a block action
 * whose progress is posted to result, and two ID lists. The lists track likes and unlikes received
 * while the ViewModel lives. They start empty through clearIds in init, and collectors on the like
 * repository's two flows then fill them.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.common.AppPreferences
import app.drawing.LoadState
import app.paging.UserPagingSource
import app.repository.BlockRepository
import app.repository.DrawingLikeRepository
import app.repository.DrawingRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TargetGalleryViewModel(
    private val galleryRepository: DrawingRepository2,
    private val blockRepository: BlockRepository,
    likeRepository: DrawingLikeRepository,
    private val preferencesManager: AppPreferences
) : ViewModel() {

    private val resultLiveData = MutableLiveData<LoadState>()
    val result: LiveData<LoadState> = resultLiveData

    /**
     * いいね済み作品ID.
     */
    val likedIds = arrayListOf<String>()

    /**
     * いいね解除された作品ID.
     */
    val unlikedIds = arrayListOf<String>()

    private val pagingConfig =
        PagingConfig(pageSize = 30, enablePlaceholders = true, maxSize = Int.MAX_VALUE)

    init {
        clearIds()
        // A like adds the ID to likedIds and removes it from unlikedIds, and an unlike does the
        // reverse. += does not check for an existing entry, and -= removes only one occurrence.
        // Both collectors stop when viewModelScope is cancelled.
        likeRepository.getLikes()
            .onEach {
                likedIds += it
                unlikedIds -= it
            }
            .launchIn(viewModelScope)
        likeRepository.getUnlikes()
            .onEach {
                likedIds -= it
                unlikedIds += it
            }
            .launchIn(viewModelScope)
    }

    fun blockUser(userId: String, userName: String) {
        // A call made while Loading is showing is ignored. Because postValue applies its value
        // later on the main thread, a second call made before Loading lands can still pass this
        // check.
        if (resultLiveData.value == LoadState.Loading) return
        resultLiveData.postValue(LoadState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { blockRepository.createBlockForUser(userId, userName) }
                .onSuccess { resultLiveData.postValue(LoadState.Idle) }
                .onFailure { resultLiveData.postValue(LoadState.Failed(it)) }
        }
    }

    /**
     * Empties both lists in place. The init collectors keep running, so later likes and unlikes
     * fill them again.
     */
    fun clearIds() {
        likedIds.clear()
        unlikedIds.clear()
    }

    /**
     * Pages hold 30 items with placeholders, and cachedIn keeps loaded pages for new collectors
     * while viewModelScope is active.
     */
    fun getPagedTargets(userId: String) = Pager(pagingConfig) {
        UserPagingSource(galleryRepository, preferencesManager, userId)
    }.flow
        .cachedIn(viewModelScope)
}
