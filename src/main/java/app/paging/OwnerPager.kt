package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.drawing.Room
import app.repository.HouseRepository
import com.google.firebase.firestore.QuerySnapshot

/**
 * Pages an owner's houses as Room objects, unfiltered, so page sizes follow the query.
 */
class OwnerPager(
    private val repository: HouseRepository,
    private val ownerId: String
) : PagingSource<QuerySnapshot, Room>() {

    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Room> {
        return try {
            val allLoadedItems = mutableListOf<Room>()
            // ownerId is fixed per instance; a different owner needs a new pager.
            val query = params.key ?: repository.getHousesByOwner(ownerId)
            if (query.isEmpty) {
                return LoadResult.Page(emptyList(), null, null)
            }

            val snapshots = query.documents
            // Safe because the empty case returned above.
            val lastVisibleSnapshot = snapshots[snapshots.size-1]
            // Fetch the next query immediately to calculate nextKey.
            val nextQuery : QuerySnapshot = repository.getHousesByOwnerAfter(ownerId, lastVisibleSnapshot)
            allLoadedItems.addAll(query.toObjects(Room::class.java))
            // nextQuery is only used as the next key when non-empty, so the last page ends paging.
            return if (nextQuery.isEmpty) {
                // No more data, return a page with a null next key
                LoadResult.Page(allLoadedItems, null, null)
            } else {
                // Return the data and the snapshot for the next page
                LoadResult.Page(allLoadedItems, null, nextQuery)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<QuerySnapshot, Room>): QuerySnapshot? {
        // Pages have no previous key, so a refresh loads again from the first page.
        return null
    }
}
