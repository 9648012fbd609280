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
 * Keyed like the room source: each load holds its page's snapshot and fetches one page ahead to
 * hand on as the next key. There is no backward paging.
 */
class ThemePagingSource(private val repository: DrawingRepository2, private val theme: String,
                        private val sortState: SortState,
                        private val sharedPreferencesManager: AppPreferences)
    : PagingSource<QuerySnapshot, Drawing>() {

    // Lazy delegate for hiddenIds
    private val hiddenIds by lazy { sharedPreferencesManager.getHiddenList() }

    // Use the lazy-delegated hiddenIds
    @JvmName("readHiddenIds") private fun getHiddenIds(): ArrayList<String> {
        // The hidden list is read once per source, so later changes need a new source.
        return hiddenIds  // Accesses hiddenIds, initializes it lazily if needed
    }

    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Drawing> {
        return try {
            val drawings = ArrayList<Drawing>()

            val currentPage = params.key ?: repository.loadThemeDrawings(theme, sortState)

            // An empty snapshot ends paging here with both keys null.
            if(currentPage.isEmpty){
                return LoadResult.Page(emptyList(), null, null)
            }

            // Safe to index because the snapshot is known to be non-empty.
            val currentPageLastDocument = currentPage.documents[currentPage.size() - 1]

            // load the next page
            val nextPage = repository.loadThemeDrawingsAfter(theme, sortState, currentPageLastDocument)

            // First add current
            drawings.addAll(currentPage.toObjects(Drawing::class.java))

            // Filter out "in hiddenIds" and "isGhostUser"
            val filteredDrawings = ArrayList<Drawing>()

            // Hidden and ghost-user drawings are dropped after the fetch, so a page may come back
            // short or empty while paging continues.
            drawings.filterTo(filteredDrawings) { drawing ->
                (!getHiddenIds().contains(drawing.documentId)) && (!drawing.hasGhostUser())
            }


            // An empty look-ahead snapshot marks this as the final page.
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
