/*
 * Shows Room items using two view types chosen per row. getItemViewType marks the room whose id is
 * "room_id_more" as MORE and every other room as ITEM. onCreateViewHolder maps ITEM to
 * HashTagViewHolder and MORE to RoomViewHolder, and onBindViewHolder binds each row according to
 * its holder's class. replaceItems swaps the whole list.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawing.Room
import app.ui.holder.HashTagViewHolder
import app.ui.holder.RoomViewHolder

/** Lists rooms; the room with id "room_id_more" is shown as a "more" entry */
class MixedContentAdapter(private val onItemClick: (item: Room) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Room>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) =
        if (items[position].id == "room_id_more") ViewType.MORE.value
        else ViewType.ITEM.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is left unbound.
        when (holder) {
            is HashTagViewHolder -> holder.bind(items[position])
            is RoomViewHolder -> holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ViewType.ITEM.value ->
                HashTagViewHolder.create(parent, onItemClick)

            ViewType.MORE.value ->
                RoomViewHolder.create(parent, onItemClick)
            else -> throw IllegalAccessException()
        }

    fun replaceItems(list: List<Room>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * value is the view type RecyclerView receives, so the two values must stay distinct and match
     * the branches in onCreateViewHolder.
     */
    enum class ViewType(val value: Int) {
        ITEM(0),
        MORE(1)
    }
}
