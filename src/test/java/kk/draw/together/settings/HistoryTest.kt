/*
 * Robolectric tests of the matching history screen, whose entries are kept in AppPreferences
 * rather than Firestore. match builds an entry for a partner name, with user id "id-" plus the
 * name and the given timestamp. Entries are saved through ThemeRepository or added to the
 * preferences directly. They are then read either from the screen, in on-screen order, or from
 * getMatchingUsers.
 */
package kk.draw.together.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppPreferences
import app.drawing.DrawTheme
import app.drawing.DrawThemeHistory
import app.extensions.getUserId
import app.repository.ThemeRepository
import com.google.firebase.Timestamp
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.DrawThemeHistoryActivity
import kk.draw.together.presentation.ui.activity.TargetGalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Matching history: the partners kept in preferences by the draw flow. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Before
    fun reset() = resetStandIns()

    private fun match(partner: String, seconds: Long) =
        DrawThemeHistory(DrawTheme().apply { title = "cat"; partnerName = partner; partnerUserId = "id-$partner" }, Timestamp(seconds, 0))

    @Test
    fun historyShowsNewestFirstOpensThePartnerAndDeletes() {
        val settings = openSettings().get()
        val prefs = AppPreferences(settings)
        // Timestamps 100, 101 and 102 make erin the newest entry.
        listOf("carol", "dave", "erin").forEachIndexed { i, p -> ThemeRepository(prefs).saveTheme(match(p, 100L + i)) }
        val history = tapTo(settings, R.id.matchingHistory, DrawThemeHistoryActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        // Children are sorted by their top edge, so the list follows screen order.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }
        fun names() = rows().map { it.findViewById<TextView>(R.id.textViewDrawThemeHistoryUserName).text.toString() }
        idleUntil { names() == listOf("erin", "dave", "carol") }

        rows()[1].performClick()
        // The tap passes the partner's user id, id-dave, to TargetGalleryActivity.
        assertEquals("id-dave", startNext(history, TargetGalleryActivity::class.java).intent.getUserId())

        rows()[2].findViewById<View>(R.id.deleteView).performClick()
        idleUntil { names() == listOf("erin", "dave") }
        // The preferences keep the oldest entry first, the reverse of the screen order.
        assertEquals(listOf("dave", "erin"), prefs.getMatchingUsers().map { it.drawTheme.partnerName })

        // The menu's delete action clears all entries and shows the empty container.
        shadowOf(history).clickMenuItem(R.id.action_delete)
        idleUntil { history.findViewById<View>(R.id.emptyContainer).visibility == View.VISIBLE }
        assertTrue(prefs.getMatchingUsers().isEmpty())
    }

    @Test
    fun historyIsCappedKeepingTheNewest() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(context)
        // The capacity comes from the integer resource max_count_matching_users.
        val max = context.resources.getInteger(R.integer.max_count_matching_users)
        for (i in 1..max + 2) prefs.addMatchingUser(match("p$i", i.toLong()))
        // Adding max plus two entries drops the two oldest, p1 and p2, and keeps p3 through
        // p(max+2), oldest first.
        assertEquals((3..max + 2).map { "p$it" }, prefs.getMatchingUsers().map { it.drawTheme.partnerName })
    }
}
