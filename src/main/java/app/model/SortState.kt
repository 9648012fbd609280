/*
 * Lists the two sort tabs with their title strings.
 */
package app.model

import androidx.annotation.StringRes
import kk.draw.together.R

/**
 * The tabs of the sorted galleries: newest first, or most liked first.
 */
enum class SortState(@StringRes val titleResId: Int) {
    NEW(R.string.sort_new),
    POPULAR(R.string.sort_popular);

    companion object {
        /**
         * All three return every state in declaration order, NEW then POPULAR, as a new array.
         */
        fun default(): Array<SortState> = values()

        fun initial(): Array<SortState> = values()

        fun roomGalleryStates(): Array<SortState> = values()
    }
}
