/*
 * Shows a room as a hash-tag button whose label is built from the room id, and passes the room to
 * the caller's callback on tap.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeatureLightItemBinding
import app.drawing.Room
import kk.draw.together.R

class HashTagViewHolder(
    private val binding: FeatureLightItemBinding,
    private val onItemClick: (Room) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(room: Room) {
        binding.featureButton.setOnClickListener {
            onItemClick(room)
        }
        // The room id is the format argument of format_hash_tag, which is resolved through the
        // row's own context.
        binding.featureButton.text = itemView.context.getString(
            R.string.format_hash_tag, room.id
        )
    }

    companion object {
        fun create(parent: ViewGroup, onItemClick: (Room) -> Unit) =
            HashTagViewHolder(
                FeatureLightItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onItemClick
            )
    }
}
