/*
 * Strips every ASCII space and every full-width space from a string.
 */
package app.extensions

fun String.removeSpaces(): String {
    return replace(" ", "").replace("　", "")
}
