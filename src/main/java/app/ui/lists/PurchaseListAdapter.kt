/*
 * Shows billing ProductDetails in ProductHolder rows, and each row forwards its click to
 * onItemClick. replaceItems replaces the in-memory list whole and redraws every row.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.ProductHolder
import com.android.billingclient.api.ProductDetails

class PurchaseListAdapter(
        private val onItemClick: (item: ProductDetails) -> Unit
) : RecyclerView.Adapter<ProductHolder>() {

    private val purchases = ArrayList<ProductDetails>()

    override fun getItemCount(): Int = purchases.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder =
        ProductHolder.Factory.create(parent, onItemClick)

    fun replaceItems(list: List<ProductDetails>) {
        // The elements are copied in, so later adds or removals on the caller's list don't reach
        // the adapter.
        purchases.clear()
        purchases.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        holder.bind(purchases[position])
    }
}
