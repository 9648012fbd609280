package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.DeleteViewHolder

class TitleListAdapter(
        private val onClickDelete: (position: Int) -> Unit
) : RecyclerView.Adapter<DeleteViewHolder>() {

    private val titles = ArrayList<String>()

    override fun getItemCount(): Int = titles.size

    /** Add item title in first */
    fun addTitleFirst(title: String) {
        titles.add(0, title)
        notifyDataSetChanged()
    }

    /** Remove item on position */
    fun removeItemAt(position: Int): Boolean {
        // An out-of-range position returns false and leaves the list unchanged.
        if (position < 0 || position >= titles.size) return false
        val title = titles.removeAt(position)
        // An empty title is still removed and notified, but the call returns false.
        notifyDataSetChanged()
        return title.isNotEmpty()
    }

    /** Return all titles as an array */
    fun getTitles(): Array<String> = titles.toTypedArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeleteViewHolder =
        DeleteViewHolder.create(parent, onClickDelete)

    /**
     * Copies the contents; the caller's list is not kept.
     */
    fun replaceItems(list: ArrayList<String>) {
        titles.clear()
        titles.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DeleteViewHolder, position: Int) {
        holder.bind(titles[position], position)
    }
}
