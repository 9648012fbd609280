package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DonateItemBinding
import com.android.billingclient.api.ProductDetails
import kk.draw.together.R

class ProductHolder(
    private val binding: DonateItemBinding,

    private val onItemClick: ((ProductDetails) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(
            parent: ViewGroup,
            onItemClick: ((ProductDetails) -> Unit)
        ) = ProductHolder(
            DonateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),

            onItemClick
        )
    }

    fun bind(productDetails: ProductDetails) {
        binding.root.setOnClickListener {
            onItemClick.invoke(productDetails)
        }
        // A null from oneTimePurchaseOfferDetails leaves the price text empty instead of failing.
        binding.price.text = productDetails.oneTimePurchaseOfferDetails?.formattedPrice
        binding.name.text = productDetails.name
        // The value of productId picks the icon. Any unlisted value, null included, falls back to the
        // medium icon, so every row still shows an image.
        binding.icon.setImageResource(
            when (productDetails.productId) {
                "niboshi_xl" -> R.drawable.ic_donate_xl
                "niboshi_l" -> R.drawable.ic_donate_l
                "niboshi_m" -> R.drawable.ic_donate_m
                "niboshi_s" -> R.drawable.ic_donate_s
                else -> R.drawable.ic_donate_m
            }
        )
    }
}
