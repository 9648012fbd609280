/*
 * Turns the repository's snapshot fetches into Paging pages. Each load returns its own page's
 * blocks and passes the look-ahead snapshot on as the next key, so every page is fetched once, one
 * load early.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.drawing.Block
import app.repository.BlockRepository
import com.google.firebase.firestore.QuerySnapshot

/**
 * Pages the current user's blocks with the QuerySnapshot of the page to show as the key, fetching
 * one page ahead to find the end.
 */
class BlockPagingSource(
    private val repository: BlockRepository,
) : PagingSource<QuerySnapshot, Block>() {

    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Block> {
        return try {
            val currentPage = params.key ?: repository.fetchBlocks()

            // An empty first page ends paging before the look-ahead, since documents.last() would
            // throw on an empty list.
            if (currentPage.isEmpty) {
                return LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
            }

            val nextPage = repository.fetchBlocksAfter(currentPage.documents.last())

            LoadResult.Page(
                data = currentPage.toObjects(Block::class.java),
                prevKey = null,
                nextKey = if (nextPage.isEmpty) null else nextPage
            )
        } catch (e: Exception) {
            // A failure in either fetch becomes an error result that the adapter can retry.
            LoadResult.Error(e)
        }
    }

    /**
     * A refresh (after an unblock) reloads from the first page.
     */
    override fun getRefreshKey(state: PagingState<QuerySnapshot, Block>): QuerySnapshot? = null
}
