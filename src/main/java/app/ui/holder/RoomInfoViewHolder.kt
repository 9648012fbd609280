/*
 * Fills a room card with its creation time, id, description and time value, and passes the room to
 * the caller when the option view is tapped.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeatureItemBinding
import app.drawing.Room
import app.extensions.formatTimestamp
import kk.draw.together.R

class RoomInfoViewHolder(
    private val binding: FeatureItemBinding,
    private val onItemClick: (Room) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(room: Room) {
        // Only featureOption gets a listener here, so taps elsewhere on the card are not handled
        // by this holder.
        binding.featureOption.setOnClickListener {
            onItemClick(room)
        }
        binding.createdAtText.text = room.createdAt.formatTimestamp()
        binding.nameText.text = itemView.context.getString(R.string.format_room_id, room.id)
        binding.descriptionText.text = room.description
        // room.time is turned into a String before formatting, so the resource's placeholder
        // receives text, not a number.
        binding.timeText.text = itemView.context.getString(
            R.string.format_room_time, room.time.toString()
        )
    }

    companion object {
        fun create(parent: ViewGroup, onItemClick: (Room) -> Unit) =
            RoomInfoViewHolder(
                FeatureItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onItemClick
            )
    }
}
