/*
 * Holds one room's settings and theme names, identified by its Firestore document ID.
 */
package app.drawing

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Room(
    @DocumentId var id: String = "",
    @SerializedName("createdAt") val createdAt: Timestamp = Timestamp.now(),
    @SerializedName("lang") val lang: String = "",
    @SerializedName("owner") val owner: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("time") var time: Int = 30,
    @SerializedName("themes") var themes: ArrayList<String> = ArrayList(),
    @SerializedName("isDeleted") val isDeleted: Boolean = false,
) : Serializable {
    /**
     * Compares only id, so copies of one room with different settings are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Room

        if (id != other.id) return false

        return true
    }

    /**
     * Hashes only id to match equals; changing the mutable id after storing a Room in a hash set
     * loses it.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

}
