/*
 * Shows one drawing thumbnail in a gallery grid, with a badge for the drawing's kind and a label
 * for the part a target user drew. The Factory inflates the row unattached and passes in the admin
 * list, square image size and target user id that every bind reads. bind loads the image at
 * imageSize by imageSize, picks at most one badge, then sets or hides the part label.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DarkSideUserGalleryItemBinding
import app.drawing.Drawing
import app.extensions.loadResizedImage
import app.extensions.hasGhostUser
import kk.draw.together.R

class DrawingHolder(
    private val binding: DarkSideUserGalleryItemBinding,
    private val onClick: ((Drawing) -> Unit),
    private val admins: List<String>,
    private val imageSize: Int,
    private val targetUserId: String
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(
            parent: ViewGroup,
            onClick: (Drawing) -> Unit,
            admins: List<String>,
            imageSize: Int,
            targetUserId: String
        ) = DrawingHolder(
            DarkSideUserGalleryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onClick,
            admins,
            imageSize,
            targetUserId
        )
    }

    /**
     * The colors are resolved once per holder, on first use, because they need itemView's context.
     * Since itemView never changes, the cached values stay valid when the holder is recycled.
     */
    private val greenColor: Int by lazy {
        ContextCompat.getColor(itemView.context, R.color.colorDrawGreen)
    }
    private val redColor: Int by lazy {
        ContextCompat.getColor(itemView.context, R.color.colorDrawRed)
    }
    private val blueColor: Int by lazy {
        ContextCompat.getColor(itemView.context, R.color.colorDrawBlue)
    }

    fun bind(drawing: Drawing) {
        binding.root.setOnClickListener {
            onClick.invoke(drawing)
        }
        binding.imageViewGallery.loadResizedImage(
            binding.progress,
            drawing.imageUrl,
            imageSize,
            imageSize
        )
        // The cases are checked in order. A drawing whose houseId is in admins gets the green
        // badge even if it also has a ghost user or is a friend. When nothing matches, the badge
        // is hidden, which clears any badge left from an earlier bind.
        when {
            admins.contains(drawing.houseId) -> {
                binding.textViewPartner.visibility = View.VISIBLE
                binding.textViewPartner.setBackgroundColor(greenColor)
                binding.textViewPartner.text = "特"
            }
            drawing.hasGhostUser() -> {
                binding.textViewPartner.visibility = View.VISIBLE
                binding.textViewPartner.setBackgroundColor(redColor)
                binding.textViewPartner.text = "G"
            }
            drawing.isFriend -> {
                binding.textViewPartner.visibility = View.VISIBLE
                binding.textViewPartner.setBackgroundColor(blueColor)
                binding.textViewPartner.text = "友"
            }
            else -> {
                binding.textViewPartner.visibility = View.GONE
            }
        }
        // The part label shows only when both part positions are non-empty and targetUserId equals
        // user1Id or user2Id. If it equals both, the user1 branch wins. Every other path sets
        // GONE, so no stale label survives recycling.
        if (drawing.user1PartPosition.isNotEmpty() && drawing.user2PartPosition.isNotEmpty()) {
            when (targetUserId) {
                drawing.user1Id -> {
                    binding.textViewPart.visibility = View.VISIBLE
                    binding.textViewPart.text = drawing.user1PartPosition
                }
                drawing.user2Id -> {
                    binding.textViewPart.visibility = View.VISIBLE
                    binding.textViewPart.text = drawing.user2PartPosition
                }
                else -> binding.textViewPart.visibility = View.GONE
            }
        } else {
            binding.textViewPart.visibility = View.GONE
        }
    }
}
