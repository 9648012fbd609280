/*
 * Shows one room: its creation time, id, time setting, theme heading, theme list and an optional
 * description. bind fills in the text and gives a nested RecyclerView a flexbox layout that wraps
 * themes across rows. It also gives that list a fresh StringListAdapter holding room.themes. Only
 * the option image reports taps, through onItemClick.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RoomItemBinding
import app.drawing.Room
import app.extensions.formatTimestamp
import app.ui.lists.StringListAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kk.draw.together.R

class RoomHolder(
    private val binding: RoomItemBinding,
    private val onItemClick: ((Room) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(
            parent: ViewGroup,
            onItemClick: (Room) -> Unit
        ) = RoomHolder(
            RoomItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClick
        )
    }

    /**
     * The labels are read from resources once per holder, on first bind, and reused for every room
     * the holder shows.
     */
    private val randomThemeLabel: String by lazy {
        itemView.context.getString(R.string.room_theme_random_label)
    }
    private val themeLabel: String by lazy {
        itemView.context.getString(R.string.room_theme)
    }

    /**
     * One layout manager per holder, created lazily. The same instance is set on this holder's own
     * inner list at every bind.
     */
    private val layoutManager: FlexboxLayoutManager by lazy {
        FlexboxLayoutManager(itemView.context).also {
            it.setFlexDirection(FlexDirection.ROW)
            it.setFlexWrap(FlexWrap.WRAP)
            it.setJustifyContent(JustifyContent.FLEX_START)
            it.setAlignItems(AlignItems.STRETCH)
        }
    }

    fun bind(room: Room) {
        binding.imageViewRoomOption.setOnClickListener {
            onItemClick.invoke(room)
        }
        binding.textViewRoomCreatedAt.text = room.createdAt.formatTimestamp()
        binding.textViewRoomName.text = itemView.context.getString(R.string.format_room_id, room.id)
        // With zero themes the random label is shown; with one or more themes the plain theme
        // label is shown.
        binding.textViewRoomThemeTitle.text = if (room.themes.isEmpty()) randomThemeLabel else themeLabel
        binding.textViewRoomTime.text = itemView.context.getString(R.string.format_room_time, room.time.toString())
        binding.recyclerViewRoomThemes.layoutManager = layoutManager
        binding.recyclerViewRoomThemes.adapter = StringListAdapter().apply {
            replaceItems(room.themes)
        }
        // The container hides when the description is empty, but the text is still set, so no old
        // description lingers.
        binding.containerRoomDescription.isVisible = room.description.isNotEmpty()
        binding.textViewRoomDescription.text = room.description
    }
}
