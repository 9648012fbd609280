/*
 * Firestore maps stored drawing documents into this model: every property has a default, so a
 * no-argument constructor exists for the mapper, @DocumentId fills documentId from the document's
 * own id, and @PropertyName fixes each stored field name. The two Boolean fields named with an
 * "is" prefix are exposed through @JvmField so that Firestore keeps the "isPublic" and "isFriend"
 * keys instead of deriving names from the getters. Identity is based on documentId alone.
 */
package app.drawing

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName

import java.io.Serializable

data class Drawing(
    @DocumentId
    val documentId: String = "",
    @PropertyName("createdAt")
    val createdAt: Timestamp = Timestamp.now(),
    @PropertyName("fromServer")
    val fromServer: Boolean = false,
    @PropertyName("imageUrl")
    val imageUrl: String = "",
    @PropertyName("theme")
    val theme : String = "",
    @PropertyName("user1Id")
    val user1Id : String = "",
    @PropertyName("user1Name")
    val user1Name : String = "",
    @PropertyName("user1PartPosition")
    val user1PartPosition: String = "",
    @PropertyName("user2Id")
    val user2Id : String = "",
    @PropertyName("user2Name")
    val user2Name : String = "",
    @PropertyName("user2PartPosition")
    val user2PartPosition: String = "",
    @PropertyName("reportCount")
    val reportCount: Int = 0,
    @JvmField @PropertyName("isPublic")
    val isPublic : Boolean = true,
    @JvmField @PropertyName("isFriend")
    val isFriend : Boolean = false,
    @PropertyName("reported")
    val reported : Boolean = false,
    @PropertyName("likeCount")
    var likeCount : Long = 0,
    @PropertyName("likers")
    val likers : ArrayList<String> = arrayListOf<String>(),
    @PropertyName("dailyRanks")
    val dailyRanks : ArrayList<String> = arrayListOf<String>(),
    @PropertyName("weeklyRanks")
    val weeklyRanks : ArrayList<String> = arrayListOf<String>(),
    @PropertyName("users")
    val users : ArrayList<String> = arrayListOf(),
    @PropertyName("themes")
    val themes : Themes = Themes(),
    @PropertyName("time")
    val time : Int = 0,
    @PropertyName("houseId")
    val houseId : String = ""
) : Serializable {
    // Two drawings count as equal when their documentIds match, even if likeCount, likers or rank
    // lists differ, so sets and list diffing treat an updated copy as the same item.
    override fun equals(other: Any?): Boolean {
        return if (other is Drawing) {
            documentId == other.documentId
        } else {
            false
        }
    }

    // This hashes only documentId, matching equals, so changing the mutable likeCount never moves
    // an instance between hash buckets.
    override fun hashCode(): Int {
        return documentId.hashCode()
    }

    // This lists every constructor property in declaration order.
    override fun toString(): String {
        return "Drawing(documentId=$documentId, createdAt=$createdAt, fromServer=$fromServer, imageUrl=$imageUrl, theme=$theme, user1Id=$user1Id, user1Name=$user1Name, user1PartPosition=$user1PartPosition, user2Id=$user2Id, user2Name=$user2Name, user2PartPosition=$user2PartPosition, reportCount=$reportCount, isPublic=$isPublic, isFriend=$isFriend, reported=$reported, likeCount=$likeCount, likers=$likers, dailyRanks=$dailyRanks, weeklyRanks=$weeklyRanks, users=$users, themes=$themes, time=$time, houseId=$houseId)"
    }


}
