package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.common.AppPreferences
import app.drawing.Drawing
import app.repository.DrawingRepository2
import com.google.firebase.firestore.QuerySnapshot

/**
 * Pages liked drawings forward only; prevKey is always null.
 */
class ExcludingPager(
    private val repository: DrawingRepository2,
    private val sharedPreferencesManager: AppPreferences,

) : PagingSource<QuerySnapshot, Drawing>() {

    // Hidden ids are read from the preferences on first use.
    private val excludedIds: ArrayList<String> by lazy {sharedPreferencesManager.getHiddenList()}

    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Drawing> {
        return try {
            val allLoadedItems = mutableListOf<Drawing>()
            // A null key means the first load; later keys are the snapshot fetched ahead by the
            // previous call.
            val query = params.key ?: repository.loadLikedDrawings()
            if (query.isEmpty) {
                return LoadResult.Page(emptyList(), null, null)
            }

            val snapshots = query.documents
            // Safe because an empty query already returned.
            val lastVisibleSnapshot = snapshots[snapshots.size-1]
            val nextQuery : QuerySnapshot = repository.loadLikedDrawingsAfter(lastVisibleSnapshot)
            allLoadedItems.addAll(query.toObjects(Drawing::class.java))
            // Filtering runs after the fetch, so a page may hold fewer items than were fetched,
            // even none, while nextKey stays set.
            val filteredItems = allLoadedItems.filter { !excludedIds.contains(it.documentId)}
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
