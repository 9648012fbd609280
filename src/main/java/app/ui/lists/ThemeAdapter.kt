/*
 * Pages Room items into RoomInfoViewHolder rows that forward clicks to onItemClick, with each new
 * page diffed by ThemeDiffCallback.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.drawing.Room
import app.ui.holder.RoomInfoViewHolder

class ThemeAdapter(private val onItemClick: (item: Room) -> Unit) :
    PagingDataAdapter<Room, RoomInfoViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RoomInfoViewHolder, position: Int) {
        // A null placeholder row is skipped.
        getItem(position)?.let { item -> holder.bind(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomInfoViewHolder =
        RoomInfoViewHolder.create(parent, onItemClick)

    class ThemeDiffCallback : DiffUtil.ItemCallback<Room>() {
        override fun areItemsTheSame(oldItem: Room, newItem: Room): Boolean =
            oldItem.id == newItem.id

        // A room is rebound when its theme count, time or description changes. If a theme is
        // edited but the count stays the same, for example 3 themes before and after, the row is
        // not rebound.
        override fun areContentsTheSame(oldItem: Room, newItem: Room): Boolean {
            return oldItem.id == newItem.id &&
                    oldItem.themes.size == newItem.themes.size &&
                    oldItem.time == newItem.time &&
                    oldItem.description == newItem.description
        }
    }

    companion object {
        private val diffCallback = ThemeDiffCallback()
    }
}
