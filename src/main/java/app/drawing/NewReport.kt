/*
 * Holds one record that links a sending and a receiving user ID to an image URL, keyed by its
 * Firestore document.
 */
package app.drawing

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewReport(
    @DocumentId val documentId: String = "",
    @SerializedName("createdAt") val createdAt: Timestamp = Timestamp.now(),
    @SerializedName("fromUid") val fromUid: String = "",
    @SerializedName("toUid") val toUid: String = "",
    @SerializedName("imageUrl") val imageUrl: String = ""

) : Serializable
