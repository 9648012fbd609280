package app.repository

import android.content.Context
import app.common.AppPreferences
import app.drawing.NewReport as Report
import app.drawing.Room
import app.drawing.User
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kk.draw.together.R
import kotlinx.coroutines.tasks.await

/**
 * Every Firestore call here awaits its task, so query and write failures are rethrown to the
 * calling coroutine.
 */
class DrawingRepository(
    private val context: Context,
    private val preferencesManager: AppPreferences
) {

    /**
     * Stores the given user ID in the preferences.
     */
    fun addBlockedUser(targetUserId: String) {
        // Only stores the ID in local preferences through addDarkSideAlready; nothing is written
        // to Firestore.
        preferencesManager.addDarkSideAlready(targetUserId)
    }

    /**
     * Retrieves up to 30 drawings for the given user ID, ordered by creation time descending.
     */
    suspend fun getDrawingsForUser(userId: String): QuerySnapshot {
        val query = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereArrayContains("users", userId)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(30)
        return query.get().await()
    }

    /**
     * Retrieves up to 30 drawings for the given user ID, starting after a given snapshot of the last fetched document.
     */
    suspend fun getDrawingsForUserAfter(userId: String, snapshot: DocumentSnapshot): QuerySnapshot {
        val query = FirebaseFirestore.getInstance()
            .collection("drawings")
            .whereArrayContains("users", userId)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .startAfter(snapshot)
            .limit(30)
        return query.get().await()
    }

    /**
     * Fetches a list of banned user document IDs from the "users" collection
     * where "rank" is "BAN", ordered by "updatedAt" descending, limited by the
     * configured max_dark_side_count, and excluding any ID that starts with "ghost_".
     */
    suspend fun getBannedUsers(): List<String> {
        val query = FirebaseFirestore.getInstance()
            .collection("users")
            .whereEqualTo("rank", "BAN")
            .orderBy("updatedAt", Query.Direction.DESCENDING)
            .limit(context.resources.getInteger(R.integer.max_dark_side_count).toLong())
        val querySnapshot = query.get().await()
        return querySnapshot.toObjects(User::class.java)
            .map { it.documentId }
            .filterNot { it.startsWith("ghost_") }
    }

    /**
     * Retrieves up to max_dark_side_count new reports, ordered by creation time descending,
     * with non-empty image URLs and excluding reports targeted to ghost users.
     */
    suspend fun getNewReports(): List<Report> {
        val query = FirebaseFirestore.getInstance()
            .collection("newReports")
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(context.resources.getInteger(R.integer.max_dark_side_count).toLong())

        // Empty-image and ghost_ reports are dropped after the limit, so the result can be shorter
        // than max_dark_side_count.
        val reports = query.get().await().toObjects(Report::class.java)

        return reports
            .filter { it.imageUrl.isNotEmpty() }
            .filterNot { it.toUid.startsWith("ghost_") }
    }

    /**
     * updatedAt is the device clock; getBannedUsers orders by it, so the latest rank change comes
     * first.
     */
    suspend fun updateUserRank(userId: String, reportedCount: Int, rank: String) {
        FirebaseFirestore.getInstance()
            .collection("users")
            .document(userId)
            .update(
                "rank", rank,
                "reportedCount", reportedCount,
                "updatedAt", Timestamp.now()
            )
            .await()
    }

    /**
     * Leaves rank unchanged. Firestore update fails if the user document does not exist.
     */
    suspend fun updateReportedCount(userId: String, reportedCount: Int) {
        FirebaseFirestore.getInstance()
            .collection("users")
            .document(userId)
            .update(
                "reportedCount", reportedCount,
                "updatedAt", Timestamp.now()
            )
            .await()
    }


    suspend fun getAdminHouseIds(): List<String> {
        val locale = context.resources.getString(R.string.locale_code)
        val querySnapshot = FirebaseFirestore.getInstance()
            .collection("houses")
            .whereEqualTo("owner", "ADMIN")
            .whereEqualTo("lang", locale)
            .whereEqualTo("isDeleted", false)
            .orderBy("order")
            .get().await()

        return querySnapshot.toObjects(Room::class.java).map { it.id }

    }

    companion object
}
