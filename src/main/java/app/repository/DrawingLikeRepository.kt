package app.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.tasks.await

class DrawingLikeRepository {

    /**
     * There is no replay or buffer. With no collectors, emit drops the ID. Otherwise it suspends
     * until each collector receives it.
     */
    private val likesFlow = MutableSharedFlow<String>()
    private val unlikesFlow = MutableSharedFlow<String>()

    /**
     * Attempts to like a drawing by incrementing like count and adding user ID.
     * Emits the drawing ID to [likesFlow] upon success; failures are ignored.
     */
    suspend fun likeDrawing(drawingId: String) {
        // When signed out, this returns without writing or emitting.
        val currentUser = FirebaseAuth.getInstance().currentUser ?: return

        runCatching {
            FirebaseFirestore.getInstance()
                .collection("drawings")
                .document(drawingId)
                .update(
                    "likeCount", FieldValue.increment(1),
                    "likers", FieldValue.arrayUnion(currentUser.uid)
                )
                .await()
        }.onSuccess {
            likesFlow.emit(drawingId)
        }
    }

    /**
     * Attempts to unlike a drawing.
     * Emits the drawing ID to [unlikesFlow] upon success; failures are ignored.
     */
    suspend fun unlikeDrawing(drawingId: String) {
        val currentUser = FirebaseAuth.getInstance().currentUser ?: return

        runCatching {
            FirebaseFirestore.getInstance()
                .collection("drawings")
                .document(drawingId)
                .update(
                    "likeCount", FieldValue.increment(-1),
                    "likers", FieldValue.arrayRemove(currentUser.uid)
                )
                .await()
        }.onSuccess {
            unlikesFlow.emit(drawingId)
        }
    }

    /**
     * Returns the mutable flow itself, not a read-only view.
     */
    fun getLikes() = likesFlow
    fun getUnlikes() = unlikesFlow
}
