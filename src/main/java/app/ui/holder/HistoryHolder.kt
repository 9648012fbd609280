/*
 * Shows one saved theme-history entry. bind sets the theme's title, partner name and formatted
 * creation time, and sends taps on the whole row or on its delete view to separate callbacks.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DrawThemeHistoryItemBinding
import app.drawing.DrawThemeHistory as ThemeHistory
import app.extensions.formatTimestamp

class HistoryHolder(
    private val binding: DrawThemeHistoryItemBinding,
    private val onItemClick: ((ThemeHistory) -> Unit),
    private val onDeleteClick: ((ThemeHistory) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(
            parent: ViewGroup,
            onItemClick: ((ThemeHistory) -> Unit),
            onDeleteClick: ((ThemeHistory) -> Unit)
        ) = HistoryHolder(
            DrawThemeHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onItemClick,
            onDeleteClick
        )
    }

    /**
     * The listeners are set again on every bind, so a recycled row passes the entry it currently
     * shows rather than an earlier one.
     */
    fun bind(history: ThemeHistory) {
        binding.root.setOnClickListener {
            onItemClick.invoke(history)
        }
        binding.deleteView.setOnClickListener {
            onDeleteClick.invoke(history)
        }
        binding.titleText.text = history.drawTheme.title
        binding.userNameText.text = history.drawTheme.partnerName
        // createdAt goes through the same formatTimestamp extension that RoomHolder uses.
        binding.createdAtText.text = history.createdAt.formatTimestamp()
    }
}
