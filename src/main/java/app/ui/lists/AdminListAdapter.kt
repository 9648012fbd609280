/*
 * Pages Drawing items into DrawingHolder rows for an admin view. PagingDataAdapter diffs each new
 * page with AdminDiffCallback. onCreateViewHolder builds every holder with the same click handler,
 * admin list, image size and target user id from the constructor, and onBindViewHolder then fills
 * it with the drawing at that position.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.drawing.Drawing
import app.ui.holder.DrawingHolder

class AdminListAdapter(
    private val onItemClick: (item: Drawing) -> Unit,
    private val imageSize: Int,
    private val admins: List<String>,
    private val targetUserId: String
) : PagingDataAdapter<Drawing, DrawingHolder>(diffCallback) {

    override fun onBindViewHolder(holder: DrawingHolder, position: Int) {
        // getItem returns null for a placeholder that hasn't loaded yet, and such a row is left
        // unbound.
        getItem(position)?.let { item -> holder.bind(item) }
    }

    /**
     * Every holder gets the same image size, admin list and target user, fixed when the adapter
     * is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawingHolder =
        DrawingHolder.Factory.create(parent, onItemClick, admins, imageSize, targetUserId)

    class AdminDiffCallback : DiffUtil.ItemCallback<Drawing>() {
        override fun areItemsTheSame(oldItem: Drawing, newItem: Drawing): Boolean {
            return oldItem.documentId == newItem.documentId
        }

        // A row is rebound only when reportCount or the reported flag changes; a change to any
        // other field keeps the old row content.
        override fun areContentsTheSame(oldItem: Drawing, newItem: Drawing): Boolean {
            return oldItem.documentId == newItem.documentId
                    && oldItem.reportCount == newItem.reportCount
                    && oldItem.reported == newItem.reported
        }
    }

    companion object {
        /**
         * The callback holds no state, so one instance serves every adapter of this class.
         */
        private val diffCallback = AdminDiffCallback()
    }
}
