/*
 * Presents an enum values array as a read-only, serializable List whose membership and index
 * lookups use the element's ordinal instead of scanning.
 */
package app.enums

import java.io.Serializable

internal class EnumEntryList<T : Enum<T>>(
    private val entries: Array<T>
) : EnumEntries<T>, AbstractList<T>(), Serializable {

    override val size: Int
        get() = entries.size

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun get(index: Int): T {
        // Bounds are checked against the list size through AbstractList's shared check before the
        // array is indexed.
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    // Entries are stored in ordinal order, so an element can only sit at its ordinal
    override fun contains(element: T): Boolean {
        val target = entries.getOrNull(element.ordinal)
        // Identity compare: an element with ordinal 2 against a two-element array gets null from
        // getOrNull, so the result is false.
        return target === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        val target = entries.getOrNull(ordinal)
        return if (target === element) ordinal else -1
    }

    /**
     * Enum constants are unique, so the first and last index of an element are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
