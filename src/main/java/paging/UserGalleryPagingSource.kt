/*
 * Feeds a user's drawings to the Paging library one Firestore snapshot at a time. Each load turns
 * the snapshot it holds into Drawing objects and already runs the query for the following page, so
 * fetching always stays one page ahead of what is shown.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.drawing.Drawing
import app.repository.DrawingRepository
import com.google.firebase.firestore.QuerySnapshot

/**
 * Forward-only paging over one user's drawings, keyed by QuerySnapshot: each load queries the page
 * after its own and passes that snapshot on as the next key.
 */
class UserGalleryPagingSource(
    private val repository: DrawingRepository,
    private val userId: String
) : PagingSource<QuerySnapshot, Drawing>() {

    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Drawing> {
        return try {
            // A null key marks the first load, which runs the initial query for this user.
            val currentPage = params.key ?: repository.getDrawingsForUser(userId)

            if (currentPage.isEmpty) {
                return LoadResult.Page(emptyList(), null, null)
            }

            // Safe to index here, since an empty page has already returned; the last document is
            // the cursor for the next query.
            val lastDocument = currentPage.documents[currentPage.size() - 1]
            val nextPage = repository.getDrawingsForUserAfter(userId, lastDocument)

            // An empty following page sets nextKey to null, which ends paging; a one-page gallery
            // therefore costs two queries in total.
            LoadResult.Page(
                data = currentPage.toObjects(Drawing::class.java),
                prevKey = null,
                nextKey = if (nextPage.isEmpty) null else nextPage
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With a null refresh key, a refresh calls load with no key, so it starts again from the
     * initial query.
     */
    override fun getRefreshKey(state: PagingState<QuerySnapshot, Drawing>): QuerySnapshot? = null
}
