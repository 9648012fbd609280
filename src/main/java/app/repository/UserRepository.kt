/*
 * Wraps Firebase Auth sign-in and profile updates, plus the Firestore "users" collection, whose
 * documents are keyed by the signed-in user's uid. The display name lives in two places: the Auth
 * profile, set by updateCurrentUserDisplayName, and the users document, set by updateDisplayName,
 * so keeping both in step takes both calls. createUser and updateDisplayName rely on a current
 * user, so sign-in comes first.
 */
package app.repository

import app.drawing.User
import com.google.firebase.Timestamp
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class UserRepository {
    suspend fun signInAnonymously(): AuthResult {
        return FirebaseAuth.getInstance().signInAnonymously().await()
    }

    suspend fun updateUserProfile(user: FirebaseUser?, displayName: String) {
        val profileUpdates = UserProfileChangeRequest.Builder()
            .setDisplayName(displayName)
            .build()
        // Does nothing when no user is given.
        user?.updateProfile(profileUpdates)?.await()
    }

    suspend fun updateCurrentUserDisplayName(displayName: String) {
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser
        updateUserProfile(user, displayName)
    }

    suspend fun updateDisplayName(displayName: String) {
        val users = FirebaseFirestore.getInstance().collection("users")
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        users.document(uid ?: "")
            .update("displayName", displayName, "updatedAt", Timestamp.now())
            .await()
    }

    suspend fun createUser(displayName: String) {
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser
        // Nothing is written when nobody is signed in.
        user?.uid?.let {
            val userAccount = hashMapOf(
                "score" to 0L,
                "type" to "S",
                "playCount" to 0L,
                "displayName" to displayName
            )
            // set replaces the whole document, so calling this again resets score and playCount to
            // 0.
            FirebaseFirestore.getInstance().collection("users")
                .document(it)
                .set(userAccount)
                .await()
        }
    }

    /**
     * Returns null when the document does not exist.
     */
    suspend fun getUser(userId: String): User? {
        return FirebaseFirestore.getInstance().collection("users")
            .document(userId)
            .get()
            .await()
            .toObject(User::class.java)
    }
}
