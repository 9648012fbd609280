/*
 * Lists the public gallery's tabs with their title strings; all returns them in declaration order,
 * ALL, DAILY, WEEKLY, LEGEND, as a new array.
 */
package app.category

import androidx.annotation.StringRes
import kk.draw.together.R

/**
 * The tabs of the public gallery, in their order.
 */
enum class Category(@StringRes val titleResId: Int) {
    ALL(R.string.category_all),
    DAILY(R.string.category_daily),
    WEEKLY(R.string.category_weekly),
    LEGEND(R.string.category_legend);

    companion object {
        fun all(): Array<Category> = values()
    }
}
