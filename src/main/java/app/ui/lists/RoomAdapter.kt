/*
 * Shows paged rooms, creating rows through RoomHolder and letting the paging library diff pages
 * with one shared callback.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.drawing.Room
import app.ui.holder.RoomHolder

class RoomAdapter(private val onItemClick: (item: Room) -> Unit) :
    PagingDataAdapter<Room, RoomHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RoomHolder, position: Int) {
        // getItem returns null for a placeholder; the holder is then left as it was.
        getItem(position)?.let { item -> holder.bind(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomHolder =
        RoomHolder.create(parent, onItemClick)

    class RoomDiffCallback : DiffUtil.ItemCallback<Room>() {
        override fun areItemsTheSame(oldItem: Room, newItem: Room): Boolean =
            oldItem.id == newItem.id

        // Only id, themes, time and description are compared, so a change to any other field of
        // Room does not rebind the row.
        override fun areContentsTheSame(oldItem: Room, newItem: Room): Boolean {
            return oldItem.id == newItem.id &&
                    oldItem.themes == newItem.themes &&
                    oldItem.time == newItem.time &&
                    oldItem.description == newItem.description
        }
    }

    companion object {
        private val diffCallback = RoomDiffCallback()
    }
}
