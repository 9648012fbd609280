/*
 * Groups a list of TopDrawing entries that are embedded inside one Firestore document.
 */
package app.drawing

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName
import java.io.Serializable

data class TopDrawings(
    @DocumentId val documentId: String = "",
    @PropertyName("createdAt") val createdAt: Timestamp = Timestamp.now(),
    @PropertyName("drawings") val drawings: List<TopDrawing> = listOf()
) : Serializable
