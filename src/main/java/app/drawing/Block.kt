/*
 * Holds one block record between two users with Firestore and Gson field mappings; every property
 * has a default, so the class can be built with no arguments.
 */
package app.drawing

import com.google.gson.annotations.SerializedName
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import java.io.Serializable

/**
 * createdAt defaults to the moment of construction, not the moment of storage.
 */
data class Block(
    @DocumentId
    val documentId: String = "",
    @SerializedName("createdAt")
    val createdAt: Timestamp = Timestamp.now(),
    @SerializedName("drawingDocId")
    val drawingDocId: String = "",
    @SerializedName("from")
    val from: String = "",
    @SerializedName("to")
    val to: String = "",
    @SerializedName("toUserName")
    val toUserName: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("keys")
    val keys: List<String> = emptyList(),
    @SerializedName("users")
    val users: List<String> = emptyList(),
) : Serializable
