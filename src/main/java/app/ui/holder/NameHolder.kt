/*
 * Shows a single string in a list row. The Factory inflates the row under parent without attaching
 * it, and bindName only sets the text, with no click handling.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CustomizedThemeItemBinding

class NameHolder(
    private val binding: CustomizedThemeItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(
            parent: ViewGroup,
        ) = NameHolder(
            CustomizedThemeItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun bindName(name: String) {
        binding.textView.text = name
    }
}
