package app.drawing

import com.google.gson.annotations.SerializedName as BlocksActivityInjector
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import java.io.Serializable

/**
 * Every property has a default so Firestore can build it without arguments; documentId is filled
 * from the document's id, not a stored field.
 */
data class Block(
    @DocumentId
    val documentId: String = "",
    @BlocksActivityInjector("createdAt")
    val createdAt: Timestamp = Timestamp.now(),
    @BlocksActivityInjector("drawingDocId")
    val drawingDocId: String = "",
    @BlocksActivityInjector("from")
    val from: String = "",
    @BlocksActivityInjector("to")
    val to: String = "",
    @BlocksActivityInjector("toUserName")
    val toUserName: String = "",
    @BlocksActivityInjector("imageUrl")
    val imageUrl: String = "",
    @BlocksActivityInjector("keys")
    val keys: List<String> = emptyList(),
    @BlocksActivityInjector("users")
    val users: List<String> = emptyList(),
) : Serializable
