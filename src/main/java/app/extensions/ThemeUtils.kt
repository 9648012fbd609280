/*
 * Extension helpers on Drawing that pick the theme text for the device locale. Others check who
 * takes part and name the opponent. They also test whether either user id contains "ghost" and
 * whether the signed-in user is among the likers.
 */
package app.extensions

import android.content.Context
import app.drawing.Drawing
import com.google.firebase.auth.FirebaseAuth
import java.util.Locale
import kk.draw.together.R

fun Drawing.getLocalizedTheme(context: Context): String {
    if (Locale.getDefault().language == Locale.JAPANESE.language) {
        return theme
    }
    // A translation counts as present if any of en, zh_cn or zh_tw is non-empty. If none are, the
    // base theme is returned.
    val hasTranslation = !(themes.en.isEmpty() && themes.zh_cn.isEmpty() && themes.zh_tw.isEmpty())
    if (hasTranslation) {
        // The Chinese codes fall back to themes.en when their own text is empty, e.g. code zh_cn
        // with an empty zh_cn returns themes.en.
        return when (context.resources.getString(R.string.locale_code)) {
            "zh_cn" -> if (themes.zh_cn.isNotEmpty()) themes.zh_cn else themes.en
            "zh_tw" -> if (themes.zh_tw.isNotEmpty()) themes.zh_tw else themes.en
            "ja" -> theme
            else -> themes.en
        }
    }
    return theme
}

/**
 * Returns the other participant's name, or an empty string if the given user is not a participant.
 */
fun Drawing.getOpponentName(userId: String?): String {
    return when {
        // If both ids are equal, the user1Id branch wins and user2Name is returned.
        userId == user1Id -> user2Name
        userId == user2Id -> user1Name
        else -> ""
    }
}

fun Drawing.hasGhostUser() = user1Id.contains("ghost") || user2Id.contains("ghost")

fun Drawing.isLikedByCurrentUser(): Boolean {
    if (likers.isEmpty()) return false
    // When no one is signed in, the uid is null and is looked up in likers as it is.
    val userId = FirebaseAuth.getInstance().currentUser?.uid
    return likers.contains(userId)
}

fun Drawing.isParticipant(userId: String?): Boolean {
    return userId == user1Id || userId == user2Id
}
