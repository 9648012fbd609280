/*
 * Holds one drawing record that is read from and written to Firestore: its two contributors and
 * their part positions, like and report counters, liker and rank lists, and theme data. Every
 * parameter has a default value, so Kotlin also generates a no-argument constructor that
 * Firestore's object mapping can use before it fills in the fields. The overridden equals and
 * hashCode make the document id the record's only identity.
 */
package app.drawing

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import java.io.Serializable

data class TopDrawing(
    @PropertyName("documentId") val documentId: String = "",
    @PropertyName("createdAt") val createdAt: Timestamp = Timestamp.now(),
    @JvmField @PropertyName("fromServer") val fromServer: Boolean = false,
    @PropertyName("imageUrl") val imageUrl: String = "",
    @PropertyName("theme") val theme: String = "",
    @PropertyName("user1Id") val user1Id: String = "",
    @PropertyName("user1Name") val user1Name: String = "",
    @PropertyName("user1PartPosition") val user1PartPosition: String = "",
    @PropertyName("user2Id") val user2Id: String = "",
    @PropertyName("user2Name") val user2Name: String = "",
    @PropertyName("user2PartPosition") val user2PartPosition: String = "",
    @PropertyName("reportCount") val reportCount: Int = 0,
    @JvmField @PropertyName("isPublic") val isPublic: Boolean = true,
    @JvmField @PropertyName("isFriend") val isFriend: Boolean = false,
    @JvmField @PropertyName("reported") val reported: Boolean = false,
    @PropertyName("likeCount") var likeCount: Long = 0,
    @PropertyName("likers") val likers: ArrayList<String> = arrayListOf(),
    @PropertyName("dailyRanks") val dailyRanks: ArrayList<String> = arrayListOf(),
    @PropertyName("weeklyRanks") val weeklyRanks: ArrayList<String> = arrayListOf(),
    @PropertyName("users") val users: ArrayList<String> = arrayListOf(),
    @PropertyName("themes") val themes: Themes = Themes(),
    @PropertyName("time") val time: Int = 0,
    @PropertyName("houseId") val houseId: String = ""
) : Serializable {

    // Drawings are identified by their document id only.
    override fun equals(other: Any?): Boolean {
        // Two instances with the same documentId are equal even when counters such as likeCount or
        // the lists differ, so distinct() or a Set keeps only one.
        if (other !is TopDrawing) return false
        return documentId == other.documentId
    }

    // Hashing only documentId keeps hashCode consistent with equals, and changing the mutable
    // likeCount never moves an instance inside a HashSet.
    override fun hashCode(): Int = documentId.hashCode()
}
