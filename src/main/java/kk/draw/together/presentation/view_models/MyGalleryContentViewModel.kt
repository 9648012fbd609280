package kk.draw.together.presentation.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.common.AppPreferences
import app.drawing.Drawing
import app.paging.SortingPager
import app.repository.DrawingRepository2
import app.model.SortState
import kotlinx.coroutines.flow.Flow

class MyGalleryContentViewModel(
    private val galleryRepository: DrawingRepository2,
    preferencesManager: AppPreferences
) : ViewModel() {

    private val pagingConfig = PagingConfig(
        pageSize = 30,
        enablePlaceholders = true,
        maxSize = PagingConfig.MAX_SIZE_UNBOUNDED
    )

    private val preferencesManager = preferencesManager

    /**
     * Returns a [Flow] with the paged content to display.
     *
     * @param sortState A [SortState] to sort content.
     * @return A [Flow] with the paged content.
     */
    fun getPagedContent(sortState: SortState): Flow<PagingData<Drawing>> {
        // The sort order is fixed inside each SortingPager. To change the order, call this again
        // to get a new Pager.
        val pager = Pager(config = pagingConfig) {
            SortingPager(galleryRepository, sortState, preferencesManager)
        }
        // cachedIn keeps the loaded pages in viewModelScope. Every call makes a separate cached
        // stream.
        return pager.flow.cachedIn(viewModelScope)
    }

}
