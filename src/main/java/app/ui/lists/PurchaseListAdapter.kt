package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.ProductHolder
import com.android.billingclient.api.ProductDetails as e_2

class PurchaseListAdapter(
        private val onItemClick: (item: e_2) -> Unit
) : RecyclerView.Adapter<ProductHolder>() {

    private val purchases = ArrayList<e_2>()

    override fun getItemCount(): Int = purchases.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder =
        ProductHolder.Factory.create(parent, onItemClick)

    /**
     * Copies the contents into the adapter's own list, then redraws every row; an empty list
     * clears the display.
     */
    fun replaceItems(list: List<e_2>) {
        purchases.clear()
        purchases.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        holder.bind(purchases[position])
    }
}
