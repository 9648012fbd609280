/*
 * Adds a File extension property computed from the file's name by a helper.
 */
package app.files

import java.io.File
import ka.g_2

val File.nameWithoutExtension: String
    get() = g_2.D0(name, '.', "")
