/*
 * Builds a paged flow of a room's drawings for one sort order. Each paging source is created from
 * the repository and preferences. cachedIn keeps the loaded pages for as long as the view model
 * lives.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.common.AppPreferences
import app.model.SortState
import app.paging.RoomPagingSource
import app.repository.DrawingRepository2
import androidx.paging.cachedIn

class RoomGalleryContentViewModel(
    private val galleryRepository: DrawingRepository2,
    private val preferencesManager: AppPreferences
) : ViewModel() {

    /**
     * Pages hold 30 items with placeholders enabled. Setting maxSize to Int.MAX_VALUE means loaded
     * pages are never dropped.
     */
    private val pagingConfig = PagingConfig(
        pageSize = 30,
        enablePlaceholders = true,
        maxSize = Int.MAX_VALUE
    )

    /**
     * Each call builds a new Pager with its own cache. The factory creates a fresh
     * RoomPagingSource whenever the previous one is invalidated.
     */
    fun createPagedGallery(
        roomId: String,
        sortState: SortState
    ) = Pager(
        config = pagingConfig,
        pagingSourceFactory = {
            RoomPagingSource(
                repository = galleryRepository,
                roomId = roomId,
                sortState = sortState,
                sharedPreferencesManager = preferencesManager
            )
        }
    )
        .flow
        .cachedIn(viewModelScope)
}
