package app.repository

import app.common.AppPreferences
import app.drawing.Drawing
import app.drawing.NewReport as Report
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class ReportRepository(
    private val preferencesManager: AppPreferences
) {

    /**
     * Reports a drawing by incrementing its report count and marking it reported.
     * Also adds the drawing ID to hidden targets locally.
     */
    suspend fun reportDrawing(drawingId: String) {
        // The drawing is hidden locally before the server write, so it stays hidden even if the
        // update throws.
        preferencesManager.addHiddenTarget(drawingId)
        FirebaseFirestore.getInstance()
            .collection("drawings")
            .document(drawingId)
            .update(
                "reportCount", FieldValue.increment(1.0),
                "reported", true
            )
            .await()
    }

    /**
     * Generates and stores a new user-to-user report based on the current drawing.
     * Determines the reported user based on the current user's role in the drawing.
     */
    suspend fun createUserReport(drawing: Drawing) {
        // When signed out, no report is created.
        val fromUid = FirebaseAuth.getInstance().currentUser?.uid ?: return

        // If the current user is neither participant, toUid stays empty and the report is still
        // stored.
        val toUid = when (fromUid) {
            drawing.user1Id -> drawing.user2Id
            drawing.user2Id -> drawing.user1Id
            else -> ""
        }

        val report = Report(
            createdAt = Timestamp.now(),
            fromUid = fromUid,
            toUid = toUid,
            imageUrl = drawing.imageUrl
        )

        FirebaseFirestore.getInstance()
            .collection("newReports")
            .add(report)
            .await()
    }

    /**
     * Submits a report for the given user and image to the "newReports" collection.
     */
    suspend fun submitReport(targetUserId: String, imageUrl: String) {
        val report = Report(
            createdAt = Timestamp.now(),
            fromUid = FirebaseAuth.getInstance().currentUser?.uid ?: "",
            toUid = targetUserId,
            imageUrl = imageUrl
        )

        FirebaseFirestore.getInstance()
            .collection("newReports")
            .add(report)
            .await()
    }

    /**
     * This makes the same server update as reportDrawing but does not add a local hidden target.
     */
    suspend fun flagDrawing(drawing: Drawing) {
        FirebaseFirestore.getInstance()
            .collection("drawings")
            .document(drawing.documentId)
            .update(
                "reportCount", FieldValue.increment(1.0),
                "reported", true
            )
            .await()
    }
}
