package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.common.AppPreferences
import app.drawing.Drawing
import app.repository.DrawingRepository2
import com.google.firebase.firestore.QuerySnapshot

/**
 * Forward-only paging keyed by QuerySnapshot: each load queries the page after its own and passes
 * that snapshot on as the next key.
 */
class UserPagingSource(
    private val repository: DrawingRepository2,
    private val sharedPreferencesManager: AppPreferences,
    private val userId: String
) : PagingSource<QuerySnapshot, Drawing>() {

    // Lazy delegate for hiddenIds
    private val hiddenIds by lazy { sharedPreferencesManager.getHiddenList() }

    // Use the lazy-delegated hiddenIds
    @JvmName("readHiddenIds") private fun getHiddenIds(): ArrayList<String> {
        // The hidden list is read once per source, so later changes need a new source.
        return hiddenIds // Accesses hiddenIds, initializes it lazily if needed
    }

    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Drawing> {
        return try {
            val drawings = ArrayList<Drawing>()

            // Load the current page (first page from user)
            val currentPage = params.key ?: repository.loadDrawingsByUser(userId)

            // An empty snapshot ends paging with no keys.
            if (currentPage.isEmpty) {
                return LoadResult.Page(emptyList(), null, null)
            }

            // Get the last document of the current page for pagination
            val currentPageLastDocument = currentPage.documents[currentPage.size() - 1]

            // Load the next page using the last document from the current page
            val nextPage = repository.loadDrawingsByUserAfter(userId, currentPageLastDocument)

            // Add the drawings from the current page to the drawings list
            drawings.addAll(currentPage.toObjects(Drawing::class.java))

            // Filter out hidden drawings
            val filteredDrawings = ArrayList<Drawing>()

            // Only hidden ids are filtered here. Filtering can leave a page short or empty while a
            // next key remains.
            drawings.filterTo(filteredDrawings) { drawing ->
                !getHiddenIds().contains(drawing.documentId)
            }

            // The end is found by the look-ahead query returning nothing.
            if (nextPage.isEmpty) {
                LoadResult.Page(
                    data = filteredDrawings,
                    prevKey = null,
                    nextKey = null // No more pages to load
                )
            } else {
                LoadResult.Page(
                    data = filteredDrawings,
                    prevKey = null,
                    nextKey = nextPage // Pass the next page key for subsequent loads
                )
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
