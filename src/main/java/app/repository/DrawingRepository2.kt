/*
 * Reads drawings from the Firestore "drawings" collection in several views: the signed-in user's
 * own drawings and the ones they liked, popular drawings, hourly and weekly rankings, a house, a
 * theme, a given user and the unreported feed, plus the newest "top_drawings" document. Most views
 * come as a pair: a first-page method that asks for up to 30 documents, and an ...After method
 * that repeats the same filters and ordering and resumes after the DocumentSnapshot the caller
 * passes in. The caller keeps the last snapshot of each page and must pass the same arguments and
 * sort state again, because the cursor is read against the query's ordering. Two methods return
 * converted Drawing lists instead of raw snapshots and drop ids found in the hidden list from
 * AppPreferences as well as drawings for which hasGhostUser is true.
 */
package app.repository

import app.common.AppPreferences
import app.drawing.Drawing
import app.model.SortState
import app.drawing.convert
import app.drawing.TopDrawings
import app.extensions.hasGhostUser
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The preferences object is read only for the hidden list; Firestore and auth instances are
 * fetched through getInstance on every call rather than held in fields.
 */
class DrawingRepository2(
    private val preferencesManager: AppPreferences
) {

    /**
     * NEW orders by createdAt and POPULAR by likeCount, both descending, limited to 30, and both
     * keep only documents whose users array holds the current uid; with no signed-in user an empty
     * string is passed in its place instead of throwing.
     */
    suspend fun loadUserDrawings(sortState: SortState): QuerySnapshot {
        val query =
            FirebaseFirestore.getInstance().collection("drawings")

        val task = when (sortState) {
            SortState.NEW -> query.whereArrayContains(
                "users",
                FirebaseAuth.getInstance().currentUser?.uid ?: ""
            )
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(30L)
                .get()

            SortState.POPULAR -> query.whereArrayContains(
                "users",
                FirebaseAuth.getInstance().currentUser?.uid ?: ""
            )
                .orderBy("likeCount", Query.Direction.DESCENDING)
                .limit(30L)
                .get()
        }
        // await suspends until the Firestore task completes and rethrows its exception if the task
        // fails, so callers see network or permission errors as exceptions.
        return task.await()
    }

    /**
     * startAfter takes the ordering field values from lastSnapshot, so a snapshot from a POPULAR
     * page must be paired with POPULAR here; for example, if the last item had likeCount 12, the
     * next page begins with the item ordered right after it.
     */
    suspend fun loadUserDrawingsAfter(sortState: SortState, lastSnapshot: DocumentSnapshot): QuerySnapshot {
        val query =
            FirebaseFirestore.getInstance().collection("drawings")

        val task =  when (sortState) {
            SortState.NEW -> query.whereArrayContains(
                "users",
                FirebaseAuth.getInstance().currentUser?.uid ?: ""
            )
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .startAfter(lastSnapshot)
                .limit(30L)
                .get()
            SortState.POPULAR -> query.whereArrayContains(
                "users",
                FirebaseAuth.getInstance().currentUser?.uid ?: ""
            )
                .orderBy("likeCount", Query.Direction.DESCENDING)
                .startAfter(lastSnapshot)
                .limit(30L)
                .get()
        }
        return task.await()
    }

    /**
     * Keeps drawings whose likers array contains the current uid, newest first, so it lists what
     * this user liked rather than what they drew.
     */
    suspend fun loadLikedDrawings(): QuerySnapshot {
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereArrayContains(
                "likers",
                FirebaseAuth.getInstance().currentUser?.uid ?: ""
            )
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(30L)
            .get()
        return task.await()
    }

    /**
     * limit comes before startAfter here, unlike in loadUserDrawingsAfter; the builder folds both
     * into one query, so this order does not change the page returned.
     */
    suspend fun loadLikedDrawingsAfter(lastSnapshot: DocumentSnapshot): QuerySnapshot {
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereArrayContains(
                "likers",
                FirebaseAuth.getInstance().currentUser?.uid ?: ""
            )
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(30L)
            .startAfter(lastSnapshot)
            .get()
        return task.await()
    }

    /**
     * Only drawings with likeCount of at least 100 qualify, and the ordering is on that same field
     * as the range filter, which lets Firestore combine the inequality with the descending order.
     */
    suspend fun loadPopularDrawings(): QuerySnapshot {
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereGreaterThanOrEqualTo("likeCount", 100)
            .orderBy("likeCount", Query.Direction.DESCENDING)
            .limit(30L)
            .get()
        return task.await()
    }

    suspend fun loadPopularDrawingsAfter(lastSnapshot: DocumentSnapshot): QuerySnapshot {
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereGreaterThanOrEqualTo("likeCount", 100)
            .orderBy("likeCount", Query.Direction.DESCENDING)
            .limit(30L)
            .startAfter(lastSnapshot)
            .get()
        return task.await()
    }

    /**
     * The hidden list is read before the network call so the filter below uses the list as it was
     * when loading began.
     */
    suspend fun loadUnseenDrawings(): List<Drawing> {
        val hiddenList = preferencesManager.getHiddenList()

        // limit(1) together with descending createdAt fetches only the newest top_drawings
        // document; calling limit before orderBy does not change the query.
        val task = FirebaseFirestore.getInstance()
            .collection("top_drawings")
            .limit(1)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .get()
        val snapshot = task.await()
        val topDrawingsList = snapshot.toObjects(TopDrawings::class.java)
        // Returns an empty list when the collection has no document or when the newest one has no
        // drawings field.
        val topDrawings = topDrawingsList.firstOrNull()?.drawings ?: return emptyList()

        // Each stored entry is converted first and then filtered on the device, so the result can
        // be shorter than the list stored in the document.
        return topDrawings.map { it.convert() }
            .filter { !hiddenList.contains(it.documentId) && !it.hasGhostUser() }
    }

    /**
     * Both sorts keep only drawings of this house whose reported flag is false.
     */
    suspend fun loadHouseDrawings(houseId: String, sortState: SortState): QuerySnapshot {
        val task = when (sortState) {
            SortState.NEW -> FirebaseFirestore.getInstance()
                .collection("drawings")
                .whereEqualTo("houseId", houseId)
                .whereEqualTo("reported", false)
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(30L)
                .get()

            // POPULAR also requires likeCount greater than 0, so drawings with no likes appear
            // under NEW but never under POPULAR.
            SortState.POPULAR -> FirebaseFirestore.getInstance()
                .collection("drawings")
                .whereEqualTo("houseId", houseId)
                .whereEqualTo("reported", false)
                .whereGreaterThan("likeCount", 0)
                .orderBy("likeCount", Query.Direction.DESCENDING)
                .limit(30L)
                .get()
        }
        return task.await()
    }

    suspend fun loadHouseDrawingsAfter(
        houseId: String,
        sortState: SortState,
        lastSnapshot: DocumentSnapshot
    ): QuerySnapshot {
        // Must receive the same houseId and sortState as the first page, since the cursor is
        // matched against this query's ordering.
        val task = when (sortState) {
            SortState.NEW -> FirebaseFirestore.getInstance()
                .collection("drawings")
                .whereEqualTo("houseId", houseId)
                .whereEqualTo("reported", false)
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(30L)
                .startAfter(lastSnapshot)
                .get()

            SortState.POPULAR -> FirebaseFirestore.getInstance()
                .collection("drawings")
                .whereEqualTo("houseId", houseId)
                .whereEqualTo("reported", false)
                .whereGreaterThan("likeCount", 0)
                .orderBy("likeCount", Query.Direction.DESCENDING)
                .limit(30L)
                .startAfter(lastSnapshot)
                .get()
        }
        return task.await()
    }

    /**
     * Newest unreported drawings, up to 30; getQuizItems builds its list from this first page
     * only.
     */
    suspend fun loadUnreportedDrawings(): QuerySnapshot {
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereEqualTo("reported", false)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(30L)
            .get()
        return task.await()
    }

    suspend fun loadUnreportedDrawingsAfter(lastSnapshot: DocumentSnapshot): QuerySnapshot {
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereEqualTo("reported", false)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(30L)
            .startAfter(lastSnapshot)
            .get()
        return task.await()
    }

    /**
     * The key is the local clock truncated to the hour with the default time zone and locale, so
     * at 14:37 it ends in "14:00" and is matched against entries in the dailyRanks array.
     */
    suspend fun loadHourlyRanking(): QuerySnapshot {
        val currentHour = SimpleDateFormat(
            "yyyy-MM-dd HH:00"
        ).format(Date(System.currentTimeMillis()))
        // Drawings need at least one like, and results are ordered by likeCount, the same field as
        // the range filter.
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereArrayContains("dailyRanks", currentHour)
            .whereGreaterThanOrEqualTo("likeCount", 1)
            .orderBy("likeCount", Query.Direction.DESCENDING)
            .limit(30L)
            .get()
        return task.await()
    }

    /**
     * The hour key is rebuilt from the clock on each call, so a cursor from the first page lines
     * up only while this call falls within the same hour.
     */
    suspend fun loadHourlyRankingAfter(lastSnapshot: DocumentSnapshot): QuerySnapshot {
        val currentHour = SimpleDateFormat(
            "yyyy-MM-dd HH:00"
        ).format(Date(System.currentTimeMillis()))
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereArrayContains("dailyRanks", currentHour)
            .whereGreaterThanOrEqualTo("likeCount", 1)
            .orderBy("likeCount", Query.Direction.DESCENDING)
            .limit(30L)
            .startAfter(lastSnapshot)
            .get()
        return task.await()
    }

    /**
     * Matches today's date, formatted "yyyy-MM-dd" in the default time zone, against entries in
     * weeklyRanks, keeping drawings with at least one like.
     */
    suspend fun loadWeeklyRanking(): QuerySnapshot {
        val currentDate = SimpleDateFormat(
            "yyyy-MM-dd"
        ).format(Date(System.currentTimeMillis()))
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereArrayContains("weeklyRanks", currentDate)
            .whereGreaterThanOrEqualTo("likeCount", 1)
            .orderBy("likeCount", Query.Direction.DESCENDING)
            .limit(30L)
            .get()
        return task.await()
    }

    /**
     * Like the hourly pair, the date key is computed again here, so pages line up only while both
     * calls fall on the same local date.
     */
    suspend fun loadWeeklyRankingAfter(lastSnapshot: DocumentSnapshot): QuerySnapshot {
        val currentDate = SimpleDateFormat(
            "yyyy-MM-dd"
        ).format(Date(System.currentTimeMillis()))
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereArrayContains("weeklyRanks", currentDate)
            .whereGreaterThanOrEqualTo("likeCount", 1)
            .orderBy("likeCount", Query.Direction.DESCENDING)
            .limit(30L)
            .startAfter(lastSnapshot)
            .get()
        return task.await()
    }

    /**
     * Filters on the userId argument rather than the signed-in user, newest first; calling limit
     * before orderBy has no effect on the result.
     */
    suspend fun loadDrawingsByUser(userId: String): QuerySnapshot {
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereArrayContains("users", userId)
            .limit(30L)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .get()
        return task.await()
    }

    suspend fun loadDrawingsByUserAfter(userId: String, lastSnapshot: DocumentSnapshot): QuerySnapshot {
        val task = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereArrayContains("users", userId)
            .limit(30L)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .startAfter(lastSnapshot)
            .get()
        return task.await()
    }

    /**
     * sortField chooses the ordering: createdAt for NEW and likeCount for POPULAR, each
     * descending; placing orderBy before the equality filters yields the same query as placing it
     * after them.
     */
    suspend fun loadThemeDrawings(theme: String, sortState: SortState): QuerySnapshot {
        val query = FirebaseFirestore.getInstance()
            .collection("drawings")
        val sortField = when (sortState) {
            SortState.NEW -> "createdAt"
            SortState.POPULAR -> "likeCount"
        }
        val task = query
            .orderBy(sortField, Query.Direction.DESCENDING)
            .whereEqualTo("theme", theme)
            .whereEqualTo("reported", false)
            .limit(30L)
            .get()
        return task.await()
    }

    /**
     * The cursor only fits when theme and sortState match the call that produced lastSnapshot,
     * because the same sortField is derived from sortState here.
     */
    suspend fun loadThemeDrawingsAfter(
        theme: String,
        sortState: SortState,
        lastSnapshot: DocumentSnapshot,
    ): QuerySnapshot {
        val query = FirebaseFirestore.getInstance()
            .collection("drawings")
        val sortField = when (sortState) {
            SortState.NEW -> "createdAt"
            SortState.POPULAR -> "likeCount"
        }
        val task = query
            .orderBy(sortField, Query.Direction.DESCENDING)
            .whereEqualTo("theme", theme)
            .whereEqualTo("reported", false)
            .limit(30L)
            .startAfter(lastSnapshot)
            .get()
        return task.await()
    }

    /**
     * Quiz drawings: the newest unreported drawings, less hidden and ghost-user ones.
     */
    suspend fun getQuizItems(): List<Drawing> {
        // The hidden list is read before the query so that ids hidden before this call are
        // excluded.
        val hiddenList = preferencesManager.getHiddenList()
        // Filtering runs on the device after a single page of at most 30 documents, so fewer than
        // 30 items can return and no further page is requested to make up the difference.
        return loadUnreportedDrawings().toObjects(Drawing::class.java)
            .filter { !hiddenList.contains(it.documentId) && !it.hasGhostUser() }
    }

    companion object
}
