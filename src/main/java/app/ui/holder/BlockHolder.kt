/*
 * Shows one blocked-user row in a RecyclerView. The Factory inflates the row binding under its
 * parent without attaching it, and bind fills in the avatar and name and sends taps to two
 * separate callbacks.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BlockItemBinding
import app.drawing.Block
import app.extensions.setImageOrPlaceholder

class BlockHolder(
    private val binding: BlockItemBinding,
    private val onItemClick: ((Block) -> Unit),
    private val onUnblockClick: ((Block) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(
            parent: ViewGroup,
            onItemClick: ((Block) -> Unit),
            onUnblockClick: ((Block) -> Unit)
        ) = BlockHolder(
            BlockItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onItemClick,
            onUnblockClick
        )
    }

    /**
     * Both click listeners are replaced on each call, so a recycled row always reports the block
     * it was last bound to. The row body and the unblock button lead to different callbacks.
     */
    fun bind(block: Block) {
        binding.blockUserImage.setImageOrPlaceholder(block.imageUrl)
        binding.blockUserName.text = block.toUserName
        itemView.setOnClickListener {
            onItemClick.invoke(block)
        }
        binding.unblockButton.setOnClickListener {
            onUnblockClick.invoke(block)
        }
    }
}
