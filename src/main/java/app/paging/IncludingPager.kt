package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.common.AppPreferences
import app.model.SortState
import app.drawing.Drawing
import app.repository.DrawingRepository2
import com.google.firebase.firestore.QuerySnapshot

// Inclusive pager
class IncludingPager(
    private val repository: DrawingRepository2,
    private val sharedPreferencesManager: AppPreferences,
    ) : PagingSource<QuerySnapshot, Drawing>() {

    // Hidden ids are read from the preferences on first use.
    private val includedIds: ArrayList<String> by lazy {sharedPreferencesManager.getHiddenList()}

    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Drawing> {
        // With few hidden ids, most pages come back empty, yet nextKey keeps paging to the end of
        // the user's drawings.
        return try {
            val allLoadedItems = mutableListOf<Drawing>()
            // The first page always uses the NEW order; no sort state is taken.
            val query = params.key ?: repository.loadUserDrawings(SortState.NEW)
            if (query.isEmpty) {
                // Both keys null: an empty first query ends paging at once.
                return LoadResult.Page(emptyList(), null, null)
            }

            val snapshots = query.documents
            val lastVisibleSnapshot = snapshots[snapshots.size-1]
            val nextQuery : QuerySnapshot = repository.loadUserDrawingsAfter(SortState.NEW,lastVisibleSnapshot)
            allLoadedItems.addAll(query.toObjects(Drawing::class.java))
            // Unlike the excluding pagers, this keeps only drawings whose id is in the hidden
            // list.
            val filteredItems = allLoadedItems.filter { includedIds.contains(it.documentId)}
            return if (nextQuery.isEmpty) {
                // No more data, return a page with a null next key
                LoadResult.Page(filteredItems, null, null)
            } else {
                // Return the data and the snapshot for the next page
                LoadResult.Page(filteredItems, null, nextQuery)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<QuerySnapshot, Drawing>): QuerySnapshot? {
        // Pages have no previous key, so a refresh loads again from the first page.
        return null
    }
}
