/*
 * Pages drawings through ExcludingPager and keeps two id lists in step with like and unlike events
 * from the repository. Both event flows and the cached pages live in viewModelScope, so they stop
 * when the view model is cleared.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.common.AppPreferences
import app.drawing.Drawing
import app.paging.ExcludingPager
import app.repository.DrawingLikeRepository
import app.repository.DrawingRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LikeGalleryViewModel(
    private val galleryRepository: DrawingRepository2,
    likeRepository: DrawingLikeRepository,
    preferencesManager: AppPreferences
) : ViewModel() {

    private val likedIds = ArrayList<String>()
    /**
     * Exposes the very list likedIds refers to, so callers see each later change.
     */
    val likedIdList: ArrayList<String> = likedIds

    private val unlikedIds = ArrayList<String>()
    val unlikedIdList: ArrayList<String> = unlikedIds

    private val pagingConfig = PagingConfig(
        pageSize = 30,
        enablePlaceholders = true,
        maxSize = PagingConfig.MAX_SIZE_UNBOUNDED
    )

    private val preferencesManager = preferencesManager

    init {
        clearLists()

        likeRepository.getLikes()
            .onEach {
                // ArrayList allows duplicates: an id liked twice is held twice, and one unlike
                // removes only one copy.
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

    /**
     * A [Flow] with the paged content to display.
     */
    val pagedContent: Flow<PagingData<Drawing>> = Pager(config = pagingConfig) {
        // The init block above runs before this initializer, since Kotlin runs them in textual
        // order.
        ExcludingPager(galleryRepository, preferencesManager)
    }.flow.cachedIn(viewModelScope)

    fun clearLists() {
        likedIds.clear()
        unlikedIds.clear()
    }

}
