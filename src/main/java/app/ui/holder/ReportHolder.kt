/*
 * Shows one report's image in a square grid cell with two overlays, driven by the isAlready and
 * isFrozen flags. The caller passes these flags on each bind; they are not read from the report.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DarkSideGalleryItemBinding
import app.drawing.NewReport as Report
import app.extensions.loadResizedImage

class ReportHolder(
    private val binding: DarkSideGalleryItemBinding,
    private val imageSize: Int,
    private val onItemClick: ((Report) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(
            parent: ViewGroup,
            imageSize: Int,
            onItemClick: ((Report) -> Unit)
        ) = ReportHolder(
            DarkSideGalleryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            imageSize,
            onItemClick
        )
    }

    fun bind(newReport: Report, isAlready: Boolean, isFrozen: Boolean) {
        binding.root.setOnClickListener {
            onItemClick.invoke(newReport)
        }
        binding.imageViewGallery.loadResizedImage(
            binding.contentLoadingProgressBar,
            newReport.imageUrl,
            imageSize,
            imageSize
        )
        // Both overlays are set to VISIBLE or GONE on every call, so a recycled cell never keeps a
        // marker from the report it showed before.
        binding.alreadyView.visibility = if (isAlready) View.VISIBLE else View.GONE
        binding.imageViewFreeze.visibility = if (isFrozen) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Sizes the overlay to the same imageSize square that the image is loaded at, so it covers
        // the whole thumbnail.
        binding.alreadyView.layoutParams.width = imageSize
        binding.alreadyView.layoutParams.height = imageSize
    }
}
