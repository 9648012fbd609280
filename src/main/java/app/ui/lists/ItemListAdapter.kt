/*
 * Shows an in-memory list of DrawThemeHistory entries in HistoryHolder rows, each with a click
 * handler and a delete handler. The owner fills the list with replaceItems, which redraws every
 * row. It later drops entries with removeItem or clearItems, which notify only the rows they
 * remove.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawing.DrawThemeHistory as ThemeHistory
import app.ui.holder.HistoryHolder

class ItemListAdapter(
    private val onItemClick: (ThemeHistory) -> Unit,
    private val onDeleteClick: (ThemeHistory) -> Unit
) : RecyclerView.Adapter<HistoryHolder>() {

    private val items = ArrayList<ThemeHistory>()

    override fun getItemCount(): Int = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    fun removeItem(item: ThemeHistory) {
        // The index is read before removal because notifyItemRemoved needs the old position. An
        // item that isn't in the list gives -1, and nothing happens.
        val index = items.indexOf(item)
        if (index >= 0 && items.remove(item)) notifyItemRemoved(index)
    }

    /** Clear list */
    fun clearItems() {
        // The size is saved before clear so the range notice covers every old row; for an empty
        // list it is a zero-count range starting at 0.
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder =
        HistoryHolder.Factory.create(parent, onItemClick, onDeleteClick)

    fun replaceItems(list: List<ThemeHistory>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        holder.bind(items[position])
    }
}
