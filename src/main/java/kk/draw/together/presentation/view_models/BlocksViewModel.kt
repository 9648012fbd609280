/*
 * Exposes a paged stream of blocks read through BlockPagingSource over the repository, plus a
 * delete action. The delete's progress is reported through loadStateLiveData and the removed block
 * through deletedBlockLiveData. Deletion runs on the IO dispatcher and publishes its results with
 * postValue, so observers receive them on the main thread.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import datasource.BlockPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.drawing.Block
import app.drawing.LoadState
import app.repository.BlockRepository

class BlocksViewModel(private val repository: BlockRepository) : ViewModel() {

    private val loadState = MutableLiveData<LoadState>()
    val loadStateLiveData: LiveData<LoadState> = loadState

    private val deletedBlock = MutableLiveData<Block>()
    val deletedBlockLiveData: LiveData<Block> = deletedBlock

    /**
     * Pages hold 20 items and placeholders are on; a maxSize of Int.MAX_VALUE means loaded pages
     * are never dropped from memory.
     */
    private val config = PagingConfig(
        pageSize = 20,
        enablePlaceholders = true,
        maxSize = Int.MAX_VALUE
    )
    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a screen that collects again reuses
     * them instead of reloading from the repository.
     */
    val pagingFlow = Pager(config) {
        BlockPagingSource(repository)
    }.flow.cachedIn(viewModelScope)


    fun deleteBlock(block: Block) {
        // A second call while a delete is still in flight is ignored.
        if (loadState.value == LoadState.Loading) return
        loadState.postValue(LoadState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                repository.deleteBlock(block)
            }.onSuccess {
                // On success Idle is posted before the deleted block; on failure no block is
                // posted, only Failed with the cause.
                loadState.postValue(LoadState.Idle)
                deletedBlock.postValue(block)
            }.onFailure { throwable ->
                loadState.postValue(LoadState.Failed(throwable))
            }
        }
    }

}
