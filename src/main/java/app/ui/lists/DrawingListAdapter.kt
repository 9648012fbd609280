/*
 * Keeps a plain in-memory list of Drawing items shown in HistoryViewHolder rows, with no diffing.
 * replaceItems swaps the whole list and redraws every row. removeItemAt and updateItem change one
 * entry and notify just that row. Each holder is bound with its position, so onDataClick can
 * report which row was clicked.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawing.Drawing
import app.ui.holder.HistoryViewHolder

class DrawingListAdapter(
        private val onDataClick: (item: Drawing, position: Int) -> Unit
) : RecyclerView.Adapter<HistoryViewHolder>() {

    private val items = ArrayList<Drawing>()

    override fun getItemCount(): Int = items.size

    /** Remove item on position */
    fun removeItemAt(position: Int) {
        // Throws IndexOutOfBoundsException when position is outside 0 until size.
        val item = items[position]
        // The item was just read from the list, so remove finds it and the removal notice is sent.
        if (items.remove(item)) notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
        HistoryViewHolder.create(parent, onDataClick)

    fun replaceItems(list: List<Drawing>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Update item in list  */
    fun updateItem(drawing: Drawing) {
        // indexOf matches by Drawing's equals, so the new drawing must compare equal to the stored
        // one. When there is no match, the result is -1 and nothing changes.
        val index = items.indexOf(drawing)
        if (index >= 0) {
            items[index] = drawing
            notifyItemChanged(index)
        }
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(items[position], position)
    }
}
