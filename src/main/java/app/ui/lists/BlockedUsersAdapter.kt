/*
 * Pages Block entries into BlockHolder rows, diffed by BlockedUsersDiffCallback. Each row gets two
 * handlers from the constructor: one for a click on the row and one for unblocking.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.drawing.Block
import app.ui.holder.BlockHolder

class BlockedUsersAdapter(
    private val onItemClick: (item: Block) -> Unit,
    private val onUnblockClick: (item: Block) -> Unit
) : PagingDataAdapter<Block, BlockHolder>(diffCallback) {

    override fun onBindViewHolder(holder: BlockHolder, position: Int) {
        // A null item is a placeholder that hasn't loaded yet, so its row isn't bound.
        getItem(position)?.let { item -> holder.bind(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockHolder =
        BlockHolder.Factory.create(parent, onItemClick, onUnblockClick)

    class BlockedUsersDiffCallback : DiffUtil.ItemCallback<Block>() {
        override fun areItemsTheSame(oldItem: Block, newItem: Block): Boolean {
            return oldItem.documentId == newItem.documentId
        }

        // Contents count as equal whenever the ids match, so a block that keeps its documentId is
        // never rebound, whatever else about it changes.
        override fun areContentsTheSame(oldItem: Block, newItem: Block): Boolean {
            return oldItem.documentId == newItem.documentId
        }
    }

    companion object {
        private val diffCallback = BlockedUsersDiffCallback()
    }
}
