/*
 * Shows one past drawing's image in a list row, with the row's progress bar handed to the loader,
 * and reports both the drawing and its bound position to the caller on tap.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HistoryItemBinding
import app.drawing.Drawing
import app.extensions.loadImage

class HistoryViewHolder(
    private val binding: HistoryItemBinding,
    private val onDataClick: (Drawing, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(history: Drawing, pos: Int) {
        // The position is the one given to bind, captured when the listener is set.
        binding.root.setOnClickListener {
            onDataClick(history, pos)
        }

        binding.imageView.loadImage(binding.progressBar, history.imageUrl)
    }

    companion object {
        fun create(parent: ViewGroup, onDataClick: (Drawing, Int) -> Unit) =
            HistoryViewHolder(
                HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onDataClick
            )
    }
}
