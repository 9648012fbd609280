/*
 * Pages the drawings produced by IncludingPager from the repository and preferences, and reports
 * separately whether the preferences hold any hidden entries. The paged flow is built once per
 * view model, while the empty flag is only updated when refreshEmptyState is called.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.common.AppPreferences
import app.drawing.Drawing
import app.paging.IncludingPager
import app.repository.DrawingRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class HiddenGalleryViewModel(
    private val galleryRepository: DrawingRepository2,
    private val preferencesManager: AppPreferences
) : ViewModel() {

    private val mutableIsEmpty = MutableLiveData<Boolean>()
    val isEmpty: LiveData<Boolean> = mutableIsEmpty

    private val pagingConfig = PagingConfig(
        pageSize = 30,
        enablePlaceholders = true,
        maxSize = PagingConfig.MAX_SIZE_UNBOUNDED
    )

    val pagedContent: Flow<PagingData<Drawing>> = Pager(
        config = pagingConfig
    ) {
        // Called again for each new paging source, such as after an invalidation.
        IncludingPager(galleryRepository, preferencesManager)
    }.flow.cachedIn(viewModelScope)

    fun refreshEmptyState() {
        viewModelScope.launch(Dispatchers.IO) {
            // Read on the IO dispatcher; postValue delivers the result on the main thread.
            val isEmpty = preferencesManager.getHiddenList().isEmpty()
            mutableIsEmpty.postValue(isEmpty)
        }
    }

}
