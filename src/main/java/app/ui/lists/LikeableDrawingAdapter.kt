/*
 * Pages Drawing items into RankedDrawingViewHolder rows, all built with the same compact flag and
 * imageSize. Unlike the other drawing adapters, this diff also watches likeCount and the reported
 * flag. Each row is bound together with its adapter position.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.drawing.Drawing
import app.ui.holder.RankedDrawingViewHolder

class LikeableDrawingAdapter(
    private val onItemClick: (item: Drawing) -> Unit,
    private val compact: Boolean,
    private val imageSize: Int
) : PagingDataAdapter<Drawing, RankedDrawingViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RankedDrawingViewHolder, position: Int) {
        // The holder receives the position along with the item, so the third loaded drawing is
        // bound with 2. A null placeholder is skipped.
        getItem(position)?.let { item -> holder.bind(item, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankedDrawingViewHolder =
        RankedDrawingViewHolder.create(parent, onItemClick, compact, imageSize)

    class LikeableDrawingDiffCallback : DiffUtil.ItemCallback<Drawing>() {
        override fun areItemsTheSame(oldItem: Drawing, newItem: Drawing): Boolean =
            oldItem.documentId == newItem.documentId

        // A change in likeCount or reported rebinds the row; changes to other fields keep the old
        // row content.
        override fun areContentsTheSame(oldItem: Drawing, newItem: Drawing): Boolean =
            oldItem.documentId == newItem.documentId &&
                    oldItem.reported == newItem.reported &&
                    oldItem.likeCount == newItem.likeCount
    }

    companion object {
        private val diffCallback = LikeableDrawingDiffCallback()
    }

}
