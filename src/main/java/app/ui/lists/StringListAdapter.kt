/*
 * Shows strings in NameHolder rows with no click handling; replaceItems copies in a new list and
 * redraws every row.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.NameHolder

class StringListAdapter : RecyclerView.Adapter<NameHolder>() {

    private val items = ArrayList<String>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameHolder =
        NameHolder.Factory.create(parent)

    fun replaceItems(list: ArrayList<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NameHolder, position: Int) {
        // Row n shows items[n], and it carries nothing but that name.
        holder.bindName(items[position])
    }
}
