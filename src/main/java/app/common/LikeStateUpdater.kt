/*
 * Applies the user's pending likes and unlikes to drawings already loaded in an adapter, mutating
 * each matching drawing's like count and liker list in place and collecting the positions touched.
 * Two methods do the same work for two adapter types. Neither clears the input lists, so calling
 * twice with the same lists applies the changes twice.
 */
package app.common

import app.ui.lists.DrawingAdapter
import app.ui.lists.LikeableDrawingAdapter
import com.google.firebase.auth.FirebaseAuth

class LikeStateUpdater {

    // Applies pending likes and unlikes to the loaded items and returns the positions that changed.
    fun updateLikesInDrawings(
        pagingDataAdapter: DrawingAdapter,
        likeList: ArrayList<String>,
        unlikeList: ArrayList<String>,
    ): ArrayList<Int> {
        // Likes are applied before unlikes, so an id present in both lists nets zero on the count
        // and its position is added twice. Ids not among the loaded items are skipped silently.
        return arrayListOf<Int>().apply {
            likeList.forEach { documentId ->
                pagingDataAdapter.snapshot().items.find { it.documentId == documentId }?.also { drawing ->
                    this.add(pagingDataAdapter.snapshot().indexOf(drawing))
                    drawing.likeCount++
                    drawing.likers.add(FirebaseAuth.getInstance().currentUser?.uid ?: "")
                }
            }
            unlikeList.forEach { documentId ->
                pagingDataAdapter.snapshot().items.find { it.documentId == documentId }?.also { drawing ->
                    this.add(pagingDataAdapter.snapshot().indexOf(drawing))
                    drawing.likeCount--
                    drawing.likers.remove(FirebaseAuth.getInstance().currentUser?.uid ?: "")
                }
            }
        }
    }

    fun updateLikesInPagedDrawings(
        pagingDataAdapter: LikeableDrawingAdapter,
        likeList: ArrayList<String>,
        unlikeList: ArrayList<String>,
    ): ArrayList<Int> {
        // Same rules as above: likes first, unknown ids skipped, and repeated ids give repeated
        // positions.
        return arrayListOf<Int>().apply {
            likeList.forEach { documentId ->
                pagingDataAdapter.snapshot().items.find { it.documentId == documentId }?.also { drawing ->
                    this.add(pagingDataAdapter.snapshot().indexOf(drawing))
                    drawing.likeCount++
                    drawing.likers.add(FirebaseAuth.getInstance().currentUser?.uid ?: "")
                }
            }
            unlikeList.forEach { documentId ->
                pagingDataAdapter.snapshot().items.find { it.documentId == documentId }?.also { drawing ->
                    this.add(pagingDataAdapter.snapshot().indexOf(drawing))
                    drawing.likeCount--
                    drawing.likers.remove(FirebaseAuth.getInstance().currentUser?.uid ?: "")
                }
            }
        }
    }
}
