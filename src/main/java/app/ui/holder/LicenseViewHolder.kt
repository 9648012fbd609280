/*
 * Fills a list row with one license's icon, title and content; no click listener is set on the
 * row.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LicenseItemBinding
import app.drawing.License
import app.extensions.setImageOrPlaceholder

class LicenseViewHolder(
    private val binding: LicenseItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(license: License) {
        binding.icon.setImageOrPlaceholder(license.imageUrl)
        binding.title.text = license.title
        binding.content.text = license.content
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
         * the layout parameters.
         */
        fun create(parent: ViewGroup) =
            LicenseViewHolder(
                LicenseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
    }
}
