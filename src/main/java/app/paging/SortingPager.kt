package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.common.AppPreferences
import app.model.SortState
import app.drawing.Drawing
import app.repository.DrawingRepository2
import com.google.firebase.firestore.QuerySnapshot

/**
 * Pages the user's drawings in the given sort order, dropping hidden ids.
 */
class SortingPager(
    private val repository: DrawingRepository2,
    private val sortState: SortState,
    private val sharedPreferencesManager: AppPreferences,
) : PagingSource<QuerySnapshot, Drawing>() {

    // Hidden ids are read from the preferences on first use.
    private val excludedIds: ArrayList<String> by lazy {sharedPreferencesManager.getHiddenList()}

    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Drawing> {
        return try {
            val allLoadedItems = mutableListOf<Drawing>()
            val query = params.key ?: repository.loadUserDrawings(sortState)
            if (query.isEmpty) {
                return LoadResult.Page(emptyList(), null, null)
            }

            val snapshots = query.documents
            val lastVisibleSnapshot = snapshots[snapshots.size - 1]
            // Fetch the next query immediately to calculate nextKey.
            val nextQuery: QuerySnapshot =
                repository.loadUserDrawingsAfter(sortState, lastVisibleSnapshot)
            allLoadedItems.addAll(query.toObjects(Drawing::class.java))
            val filteredItems = allLoadedItems.filter { !excludedIds.contains(it.documentId) }
            // An empty next snapshot ends paging here, so the last page costs no extra empty load
            // call.
            return if (nextQuery.isEmpty) {
                // No more data, return a page with a null next key
                LoadResult.Page(filteredItems, null, null)
            } else {
                // Return the data and the snapshot for the next page
                LoadResult.Page(filteredItems, null, nextQuery)
            }
        } catch (e: Exception) {
            // Any failure from either query or toObjects surfaces as an error result instead of
            // throwing.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<QuerySnapshot, Drawing>): QuerySnapshot? {
        // Pages have no previous key, so a refresh loads again from the first page.
        return null
    }

}
