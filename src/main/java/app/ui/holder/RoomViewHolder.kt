/*
 * Shows a "more" button row for a room and passes that room to the caller's callback on tap. bind
 * sets no text, so the row's content comes entirely from its layout.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeatureMoreItemBinding
import app.drawing.Room

class RoomViewHolder(
    private val binding: FeatureMoreItemBinding,
    private val onItemClick: (Room) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(room: Room) {
        // The listener is set again on each bind, so a recycled row points at its newest room.
        binding.moreButton.setOnClickListener {
            onItemClick(room)
        }
    }

    companion object {
        fun create(parent: ViewGroup, onItemClick: (Room) -> Unit) =
            RoomViewHolder(
                FeatureMoreItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onItemClick
            )
    }
}
