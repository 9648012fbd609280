/*
 * Only DAILY and WEEKLY count as compact; ALL and LEGEND do not.
 */
package app.category

object CategoryUtils {
    /**
     * The ranked tabs show their drawings compact, with the rank badge.
     */
    fun isCompact(category: Category): Boolean = category == Category.DAILY || category == Category.WEEKLY
}
