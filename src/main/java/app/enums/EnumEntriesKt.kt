/*
 * Wraps an enum's values array as an EnumEntries list backed by EnumEntryList.
 */
package app.enums

fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> =
    EnumEntryList(entries)
