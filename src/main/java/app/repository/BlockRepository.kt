/*
 * Stores and reads Firestore "blocks" documents recording that the signed-in user blocked another
 * user. The three create methods differ only in where the partner and drawing details come from;
 * each builds a Block from the current Firebase Auth uid and adds it. fetchBlocks and
 * fetchBlocksAfter page through the blocks this user made, newest first. deleteBlock removes one
 * block by its document id. Every method suspends until its Firestore task finishes, and a failed
 * task surfaces as an exception from await.
 */
package app.repository

import app.drawing.Block
import app.drawing.DrawTheme
import app.drawing.Drawing
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await

class BlockRepository {

    /**
     * The partner id and name come from the theme, while documentId and imageUrl link the block to
     * that drawing.
     */
    suspend fun createBlockForPartner(theme: DrawTheme, documentId: String, imageUrl: String) {
        val user = FirebaseAuth.getInstance().currentUser
        val userId = user?.uid ?: ""

        val partnerId = theme.partnerUserId
        val partnerName = theme.partnerName

        // keys and users are sorted so the same pair gives identical lists whichever side
        // blocks; for ids a and b, users is always [a-b, b-a].
        val block = Block(
            from = userId,
            to = partnerId,
            toUserName = partnerName,
            drawingDocId = documentId,
            keys = listOf(userId, partnerId).sorted(),
            imageUrl = imageUrl,
            createdAt = Timestamp.now(),
            users = listOf("$userId-$partnerId", "$partnerId-$userId").sorted()
        )

        val db = FirebaseFirestore.getInstance()
        // add stores each block under a newly generated id, so blocking the same partner twice
        // leaves two documents.
        db.collection("blocks")
            .add(block)
            .await()
    }

    suspend fun createBlockForMatch(drawing: Drawing) {
        val user = FirebaseAuth.getInstance().currentUser
        val userId = user?.uid ?: ""

        // The partner is the side of the drawing that is not the current user. If the uid matches
        // neither side, user1 is chosen: with user1 "a", user2 "b" and uid "c", the partner is
        // "a".
        val partnerId = if (drawing.user1Id == userId) drawing.user2Id else drawing.user1Id
        val partnerName = if (drawing.user1Id == userId) drawing.user2Name else drawing.user1Name

        val block = Block(
            from = userId,
            to = partnerId,
            toUserName = partnerName,
            drawingDocId = drawing.documentId,
            keys = listOf(userId, partnerId).sorted(),
            imageUrl = drawing.imageUrl,
            createdAt = Timestamp.now(),
            users = listOf("$userId-$partnerId", "$partnerId-$userId").sorted()
        )

        val db = FirebaseFirestore.getInstance()
        db.collection("blocks")
            .add(block)
            .await()
    }

    /**
     * Blocks a user directly, with no drawing behind the block.
     */
    suspend fun createBlockForUser(partnerId: String, partnerName: String) {
        val user = FirebaseAuth.getInstance().currentUser
        val userId = user?.uid ?: ""

        // drawingId and imageUrl keep their defaults
        val block = Block(
            from = userId,
            to = partnerId,
            toUserName = partnerName,
            keys = listOf(userId, partnerId).sorted(),
            createdAt = Timestamp.now(),
            users = listOf("$userId-$partnerId", "$partnerId-$userId").sorted()
        )

        val db = FirebaseFirestore.getInstance()
        db.collection("blocks")
            .add(block)
            .await()
    }

    /**
     * Only blocks whose from field is this user are returned, at most 20, newest createdAt first.
     */
    suspend fun fetchBlocks(): QuerySnapshot {
        val db = FirebaseFirestore.getInstance()
        val userId = FirebaseAuth.getInstance().currentUser?.uid

        return db.collection("blocks")
            .whereEqualTo("from", userId ?: "")
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .limit(20)
            .get()
            .await()
    }

    /**
     * snapshot should be the last document of the prior page; startAfter resumes the same filter
     * and ordering just after it.
     */
    suspend fun fetchBlocksAfter(snapshot: DocumentSnapshot): QuerySnapshot {
        val db = FirebaseFirestore.getInstance()
        val userId = FirebaseAuth.getInstance().currentUser?.uid

        return db.collection("blocks")
            .whereEqualTo("from", userId ?: "")
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .startAfter(snapshot)
            .limit(20)
            .get()
            .await()
    }

    /**
     * Only block.documentId is used, so the Block must carry the id it was stored under.
     */
    suspend fun deleteBlock(block: Block) {
        val db = FirebaseFirestore.getInstance()

        db.collection("blocks")
            .document(block.documentId)
            .delete()
            .await()
    }

    companion object {
    }
}
