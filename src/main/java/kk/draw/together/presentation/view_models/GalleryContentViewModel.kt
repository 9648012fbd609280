package kk.draw.together.presentation.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.drawing.Drawing
import app.paging.CategoryPagingSource
import app.repository.DrawingRepository2
import app.common.AppPreferences
import app.category.Category
import kotlinx.coroutines.flow.Flow

/**
 * A view model for the content in each category.
 *
 * @property galleryRepository A [DrawingRepository2] object to get drawings.
 * @property pagingConfig A [PagingConfig] object to config pagination.
 */
class GalleryContentViewModel(
    private val galleryRepository: DrawingRepository2,
    preferencesManager: AppPreferences
) : ViewModel() {

    /**
     * Pages hold 30 drawings. Placeholders let the list keep its full size before items load. The
     * unbounded maxSize means loaded pages are never dropped while scrolling.
     */
    private val pagingConfig = PagingConfig(
        pageSize = 30,
        enablePlaceholders = true,
        maxSize = PagingConfig.MAX_SIZE_UNBOUNDED
    )

    private val preferencesManager = preferencesManager

    /**
     * Returns a [Flow] with the paged content to display.
     *
     * @param category A category to display.
     * @return A [Flow] with the paged content.
     */
    fun getPagedContent(category: Category): Flow<PagingData<Drawing>> {
        // Paging calls this factory again after each invalidation, so a fresh CategoryPagingSource
        // is built every time.
        val pager = Pager(config = pagingConfig) {
            CategoryPagingSource(galleryRepository, category, preferencesManager)
        }
        // Each call builds a new Pager. The cached flow should be kept by the caller rather than
        // requested again for the same category.
        return pager.flow.cachedIn(viewModelScope)
    }

}
