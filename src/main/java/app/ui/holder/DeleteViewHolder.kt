/*
 * Shows a theme title in a list row and passes the row's position to the caller's delete callback
 * when the icon is tapped.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThemeItemBinding

class DeleteViewHolder(
    private val binding: ThemeItemBinding,
    private val onClickDelete: (pos: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(title: String, pos: Int) {
        // The listener is set again on each bind, so a recycled row reports only the position from
        // its latest bind call.
        binding.imageViewDelete.setOnClickListener {
            onClickDelete(pos)
        }
        binding.textViewTheme.text = title
    }

    companion object {
        fun create(parent: ViewGroup, onClickDelete: (pos: Int) -> Unit) =
            DeleteViewHolder(
                ThemeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onClickDelete
            )
    }
}
