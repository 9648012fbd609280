/*
 * Shows one drawing in the gallery layout with a rank badge numbered from its list position. The
 * caller decides at creation whether the badge is visible. The top three positions get their own
 * badge colors, and all others use the primary color. Images load at a fixed square size.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GalleryItemBinding
import app.drawing.Drawing
import app.extensions.loadResizedImageWithLottie
import kk.draw.together.R

class RankedDrawingViewHolder(
    private val binding: GalleryItemBinding,
    private val onItemClick: (Drawing) -> Unit,
    private val rankVisibility: Boolean,
    private val dimen: Int
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each color resolves from the row's context on first use and is then kept for the holder's
     * lifetime.
     */
    private val colorRankFirst by lazy {
        ContextCompat.getColor(itemView.context, R.color.colorRankFirst)
    }

    private val colorRankSecond by lazy {
        ContextCompat.getColor(itemView.context, R.color.colorRankSecond)
    }

    private val colorRankThird by lazy {
        ContextCompat.getColor(itemView.context, R.color.colorRankThird)
    }

    private val colorPrimary by lazy {
        ContextCompat.getColor(itemView.context, R.color.colorPrimary)
    }

    fun bind(drawing: Drawing, pos: Int) {
        binding.root.setOnClickListener { onItemClick(drawing) }
        binding.imageView.loadResizedImageWithLottie(
            binding.loadingView,
            drawing.imageUrl,
            dimen,
            dimen
        )
        binding.rankText.isVisible = rankVisibility
        // Positions are zero-based, so pos 0 shows "1" and pos 4 shows "5".
        binding.rankText.text = (pos + 1).toString()
        binding.rankText.setBackgroundColor(
            when (pos) {
                0 -> colorRankFirst
                1 -> colorRankSecond
                2 -> colorRankThird
                else -> colorPrimary
            }
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onItemClick: (Drawing) -> Unit,
            rankVisibility: Boolean,
            dimen: Int
        ) = RankedDrawingViewHolder(
            GalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClick,
            rankVisibility,
            dimen
        )
    }
}
