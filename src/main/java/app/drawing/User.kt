package app.drawing

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentId
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor. displayName
 * defaults to the signed-in user's name, or empty when signed out.
 */
data class User(
    @DocumentId
    val documentId: String = "",

    @c_2("drawingCount")
    val drawingCount: Long = 0,

    @c_2("drawingFetched")
    val drawingFetched: Boolean = false,

    @c_2("rank")
    val rank: String = "",

    @c_2("reportedCount")
    val reportedCount: Long = 0,

    @c_2("updatedAt")
    val updatedAt: Timestamp = Timestamp.now(),

    @c_2("displayName")
    val displayName: String = FirebaseAuth.getInstance().currentUser?.displayName ?: "",
): Serializable
