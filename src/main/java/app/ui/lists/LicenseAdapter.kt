/*
 * Shows a list of licenses, one row each, through LicenseViewHolder.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawing.License
import app.ui.holder.LicenseViewHolder

class LicenseAdapter : RecyclerView.Adapter<LicenseViewHolder>() {

    private val items = ArrayList<License>()

    override fun getItemCount(): Int = items.size

    /**
     * Copies the list into its own and redraws all rows; later changes to the passed list are not
     * seen.
     */
    fun updateList(list: List<License>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseViewHolder =
        LicenseViewHolder.create(parent)

    override fun onBindViewHolder(holder: LicenseViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
