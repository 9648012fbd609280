/*
 * Provides a paged flow of drawings for one theme in a chosen sort order, 30 per page with
 * placeholders, cached in viewModelScope.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.common.AppPreferences
import app.paging.ThemePagingSource
import app.repository.DrawingRepository2
import app.model.SortState

class ThemeGalleryContentViewModel(
    private val galleryRepository: DrawingRepository2,
    private val preferencesManager: AppPreferences

) : ViewModel() {

    private val pagingConfig =
        PagingConfig(pageSize = 30, enablePlaceholders = true, maxSize = Int.MAX_VALUE)

    /**
     * Each call creates a new Pager, so a different sortState or theme produces a separate flow
     * and leaves earlier flows unchanged.
     */
    fun getPagedThemeContent(sortState: SortState, theme: String) = Pager(pagingConfig) {
        ThemePagingSource(galleryRepository, theme, sortState, preferencesManager)
    }.flow
        .cachedIn(viewModelScope)
}
