/*
 * Reads and writes house documents in the Firestore "houses" collection and keeps the last room
 * name in app preferences. Admin houses are filtered by the locale code from resources and sorted
 * by "order", while a user's houses are sorted newest first by "createdAt". Listing queries return
 * pages of 20, and each *After method continues from a DocumentSnapshot of the previous page with
 * the same filters. Deleting only sets "isDeleted", which every listing query here excludes.
 */
package app.repository

import android.content.Context
import app.common.AppPreferences
import app.drawing.Room
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kk.draw.together.R
import kotlinx.coroutines.tasks.await

class HouseRepository(private val context: Context, private val preferences: AppPreferences) {
    fun saveRoomName(roomName: String) {
        preferences.setLastRoomName(roomName)
    }

    fun getSavedRoomName(): String {
        return preferences.getLastRoomName()
    }

    fun getMaxTopFeatureCount(): Int {
        // Upper bound on featured houses shown; getTopFeatureHouses fetches one more than this.
        return context.resources.getInteger(R.integer.max_count_top_feature)
    }

    suspend fun getTopFeatureHouses(): List<Room> {
        val lang = context.resources.getString(R.string.locale_code)
        val maxCount = getMaxTopFeatureCount()
        val housesQuerySnapshot = FirebaseFirestore.getInstance().collection("houses")
            .whereEqualTo("owner", "ADMIN")
            .whereEqualTo("lang", lang)
            .whereEqualTo("isDeleted", false)
            .orderBy("order")
            .limit(maxCount.toLong() + 1)
            .get()
            .await()
        // One extra house is fetched; it becomes the "more" entry at the end of the list.
        val rooms = housesQuerySnapshot.toObjects(Room::class.java)
            .filterIndexed { index, room ->
                if (index == maxCount) {
                    // With maxCount 5 the query asks for 6 houses; the sixth, at index 5, gets
                    // this marker id, and if 5 or fewer come back no entry is marked.
                    room.id = "room_id_more"
                }
                index <= maxCount
            }
        return rooms
    }

    suspend fun getAdminHouses(): QuerySnapshot {
        val lang = context.resources.getString(R.string.locale_code)
        return FirebaseFirestore.getInstance().collection("houses")
            .whereEqualTo("owner", "ADMIN")
            .whereEqualTo("lang", lang)
            .whereEqualTo("isDeleted", false)
            .orderBy("order")
            .limit(20)
            .get()
            .await()
    }

    /**
     * Pass the last document of the previous page; the filters and order match getAdminHouses so
     * the cursor lines up.
     */
    suspend fun getAdminHousesAfter(documentSnapshot: DocumentSnapshot): QuerySnapshot {
        val lang = context.resources.getString(R.string.locale_code)
        return FirebaseFirestore.getInstance().collection("houses")
            .whereEqualTo("owner", "ADMIN")
            .whereEqualTo("lang", lang)
            .whereEqualTo("isDeleted", false)
            .orderBy("order")
            .limit(20)
            .startAfter(documentSnapshot)
            .get()
            .await()
    }

    /**
     * Newest first, and unlike the admin queries there is no language filter.
     */
    suspend fun getHousesByOwner(ownerId: String): QuerySnapshot {
        return FirebaseFirestore.getInstance().collection("houses")
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .whereEqualTo("owner", ownerId)
            .whereEqualTo("isDeleted", false)
            .limit(20)
            .get()
            .await()
    }

    companion object {}

    /**
     * The document stays, but every listing query here drops it because they require isDeleted
     * false.
     */
    suspend fun deleteHouse(houseId: String) {
        FirebaseFirestore.getInstance()
            .collection("houses")
            .document(houseId)
            .update("isDeleted", true)
            .await()
    }

    suspend fun updateHouse(
        houseId: String,
        time: Int,
        themes: Array<String>?,
        description: String?
    ) {
        // Null themes are stored as an empty list and a null description as an empty string, so
        // all three fields are always overwritten.
        FirebaseFirestore.getInstance().collection("houses")
            .document(houseId)
            .update(
                "time", time,
                "themes", (themes?.toList() ?: emptyList<String>()),
                "description", (description ?: "")
            )
            .await()
    }

    /**
     * Next page of getHousesByOwner; snapshot should be the previous page's last document for the
     * same owner.
     */
    suspend fun getHousesByOwnerAfter(ownerId: String, snapshot: DocumentSnapshot): QuerySnapshot {
        return FirebaseFirestore.getInstance().collection("houses")
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .whereEqualTo("owner", ownerId)
            .whereEqualTo("isDeleted", false)
            .limit(20)
            .startAfter(snapshot)
            .get()
            .await()
    }
}
