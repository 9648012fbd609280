/*
 * Formats a Firebase Timestamp in the default time zone, using a Japanese pattern for Japanese
 * locales and month/day/year otherwise.
 */
package app.extensions

import com.google.firebase.Timestamp
import java.text.SimpleDateFormat
import java.util.Locale

fun Timestamp.formatTimestamp(): String {
    // Locale equality is exact, so only ja_JP and plain ja get the Japanese pattern.
    return if (Locale.getDefault() == Locale.JAPAN || Locale.getDefault() == Locale.JAPANESE) {
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH時mm分ss秒")
        dateFormat.format(this.toDate())
    } else {
        val dateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        dateFormat.format(this.toDate())
    }
}
