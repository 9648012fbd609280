package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.common.AppPreferences
import app.drawing.Drawing
import app.extensions.hasGhostUser
import app.repository.DrawingRepository2
import app.model.SortState
import com.google.firebase.firestore.QuerySnapshot

/**
 * Pages are keyed by an already-fetched QuerySnapshot. Each load gets its own page's snapshot and
 * queries the page after it to pass on as the next key, so paging only moves forward.
 */
class RoomPagingSource(private val repository: DrawingRepository2,
                       private val roomId: String, private val sortState: SortState,
                   private val sharedPreferencesManager: AppPreferences) : PagingSource<QuerySnapshot, Drawing>() {

    // Lazy delegate for hiddenIds
    private val hiddenIds by lazy { sharedPreferencesManager.getHiddenList() }

    // Use the lazy-delegated hiddenIds
    @JvmName("readHiddenIds") private fun getHiddenIds(): ArrayList<String> {
        // The hidden list is read once per source instance, so changes to it show only after a new
        // source is created.
        return hiddenIds  // Accesses hiddenIds, initializes it lazily if needed
    }

    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Drawing> {
        return try {
            val drawings = ArrayList<Drawing>()
            val currentPage = params.key ?: repository.loadHouseDrawings(roomId, sortState)

            // An empty page, first or handed on, ends paging with no keys.
            if(currentPage.isEmpty){
                return LoadResult.Page(emptyList(), null, null)
            }

            val currentPageLastDocument = currentPage.documents[currentPage.size() - 1]

            // load the next page
            val nextPage = repository.loadHouseDrawingsAfter(roomId, sortState, currentPageLastDocument)

            // First add current
            drawings.addAll(currentPage.toObjects(Drawing::class.java))

            // Filter out "in hiddenIds" and "isGhostUser"
            val filteredDrawings = ArrayList<Drawing>()

            // Filtering after the fetch can shrink a page, even to zero items, while a next key
            // still follows.
            drawings.filterTo(filteredDrawings) { drawing ->
                (!getHiddenIds().contains(drawing.documentId)) && (!drawing.hasGhostUser())
            }


            // The last page is found by the look-ahead query coming back empty.
            if (nextPage.isEmpty) {
                LoadResult.Page(
                    data = filteredDrawings,
                    prevKey = null,
                    nextKey = null
                )// end of pagination
            } else {
                LoadResult.Page(
                    data = filteredDrawings,
                    prevKey = null,
                    nextKey = nextPage  // Pass the next page key to the next load function
                )
            }

        }catch (e: Exception){
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<QuerySnapshot, Drawing>): QuerySnapshot? {
        // Pages have no previous key, so a refresh loads again from the first page.
        return null
    }
}
