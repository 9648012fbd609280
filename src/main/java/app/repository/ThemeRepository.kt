/*
 * Stores theme history entries in app preferences, forwarding each call to the preferences'
 * matching-user list with no extra logic.
 */
package app.repository

import app.common.AppPreferences
import app.drawing.DrawThemeHistory as ThemeHistory

class ThemeRepository(
    private val preferencesManager: AppPreferences
) {
    fun saveTheme(theme: ThemeHistory) {
        preferencesManager.addMatchingUser(theme)
    }

    /**
     * Applying a theme deletes it from the stored list.
     */
    fun applyTheme(theme: ThemeHistory) {
        preferencesManager.removeMatchingUser(theme)
    }

    fun clearPreferences() {
        preferencesManager.clearMatchingUsers()
    }

    fun getSavedThemes(): List<ThemeHistory> {
        return preferencesManager.getMatchingUsers()
    }
}
