/*
 * Stamps a drawing theme with a creation time; identity rests on that time alone.
 */
package app.drawing

import com.google.firebase.Timestamp
import java.io.Serializable

data class DrawThemeHistory(
    val drawTheme: DrawTheme = DrawTheme(),
    val createdAt: Timestamp = Timestamp.now()
) : Serializable {
    /**
     * drawTheme is ignored: equal createdAt means equal records, which keeps equality consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DrawThemeHistory

        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int {
        return createdAt.hashCode()
    }
}
