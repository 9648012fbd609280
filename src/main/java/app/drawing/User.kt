/*
 * Serializable user record read from Firestore; the document ID is filled in from the document,
 * and every field has a default.
 */
package app.drawing

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentId
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defaults are taken at construction: updatedAt is the current time, and displayName is the
 * signed-in user's name, or empty when no one is signed in.
 */
data class User(
    @DocumentId
    val documentId: String = "",

    @SerializedName("drawingCount")
    val drawingCount: Long = 0,

    @SerializedName("drawingFetched")
    val drawingFetched: Boolean = false,

    @SerializedName("rank")
    val rank: String = "",

    @SerializedName("reportedCount")
    val reportedCount: Long = 0,

    @SerializedName("updatedAt")
    val updatedAt: Timestamp = Timestamp.now(),

    @SerializedName("displayName")
    val displayName: String = FirebaseAuth.getInstance().currentUser?.displayName ?: "",
): Serializable
