/*
 * Pages Drawing items into DrawingViewHolder rows, and every row is built with the same imageSize
 * and click handler. Each new page is diffed by DrawingDiffCallback.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.drawing.Drawing
import app.ui.holder.DrawingViewHolder

class DrawingAdapter(
    private val onItemClick: (item: Drawing) -> Unit,
    private val imageSize: Int
) : PagingDataAdapter<Drawing, DrawingViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: DrawingViewHolder, position: Int) {
        // A null placeholder row is skipped rather than bound.
        getItem(position)?.let { item -> holder.bind(item) }
    }

    /**
     * Every holder is created with the same imageSize.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawingViewHolder =
        DrawingViewHolder.create(parent, onItemClick, imageSize)

    class DrawingDiffCallback : DiffUtil.ItemCallback<Drawing>() {
        override fun areItemsTheSame(oldItem: Drawing, newItem: Drawing): Boolean =
            oldItem.documentId == newItem.documentId

        // Only documentId is compared here, so a drawing that changes but keeps its id keeps its
        // old row content.
        override fun areContentsTheSame(oldItem: Drawing, newItem: Drawing): Boolean =
            oldItem.documentId == newItem.documentId
    }

    companion object {
        private val diffCallback = DrawingDiffCallback()
    }

}
