/*
 * Shows one drawing as a square gallery tile and hands that drawing to the caller's click
 * callback. create inflates the gallery layout, and bind loads the image at the fixed dimen size.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GalleryItemBinding
import app.drawing.Drawing
import app.extensions.loadResizedImageWithLottie

class DrawingViewHolder(
    private val binding: GalleryItemBinding,
    private val onClick: (Drawing) -> Unit,
    private val dimen: Int
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(drawing: Drawing) {
        binding.root.setOnClickListener { onClick(drawing) }
        // The gallery layout is also used by RankedDrawingViewHolder, so the rank badge is hidden
        // here.
        binding.rankText.isVisible = false
        // dimen is passed as both width and height.
        binding.imageView.loadResizedImageWithLottie(
            binding.loadingView,
            drawing.imageUrl,
            dimen,
            dimen
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onClick: (Drawing) -> Unit,
            dimen: Int
        ) = DrawingViewHolder(
            GalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
            dimen
        )
    }
}
