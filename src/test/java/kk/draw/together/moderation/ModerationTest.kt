/*
 * Checks the moderation screens reached from Settings. A long press on the version text opens them
 * only after a premium purchase. The report list shows reports newest first, drops empty images
 * and ghost uids, and marks banned users. The force-report dialog sets a user's rank. report and
 * user write documents straight to Firestore, then activities are built and idled with idleUntil
 * until lists or buttons appear. forceReport walks the dialog path and returns the finished
 * activity so its result code and intent can be checked.
 */
package kk.draw.together.moderation

import android.app.Activity
import android.content.Intent
import app.common.AppPreferences
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getUserId
import app.extensions.putUserId
import billing.AdGate
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kk.draw.together.R
import kk.draw.together.idleUntil
import kk.draw.together.premiumPurchase
import kk.draw.together.presentation.ui.activity.DarkSideActivity
import kk.draw.together.presentation.ui.activity.DarkSideListActivity
import kk.draw.together.presentation.ui.activity.DarkSideUserGalleryActivity
import kk.draw.together.presentation.ui.activity.SettingActivity
import kk.draw.together.resetStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ModerationTest {
    /**
     * A getter, so each use asks for the instance after setUp has run.
     */
    private val store get() = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        resetStandIns()
        FirebaseAuth.getInstance().signInAnonymously()
    }

    /**
     * Each call adds a report under a generated document id. seconds sets createdAt, which orders
     * the list.
     */
    private fun report(toUid: String, seconds: Long, imageUrl: String = "https://example.com/$toUid.jpg") {
        store.collection("newReports").add(
            mapOf("createdAt" to Timestamp(seconds, 0), "fromUid" to "reporter", "toUid" to toUid, "imageUrl" to imageUrl)
        )
    }

    /**
     * Writes a user with a rank and counts. drawings defaults to 10.
     */
    private fun user(id: String, rank: String, reported: Long = 0, drawings: Long = 10) {
        store.collection("users").document(id).set(
            mapOf("rank" to rank, "reportedCount" to reported, "drawingCount" to drawings, "updatedAt" to Timestamp.now())
        )
    }

    @Test
    fun theModerationScreensOpenOnlyForPremium() {
        val free = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Without premium, the long press starts nothing.
        free.findViewById<View>(R.id.textViewSettingVersion).performLongClick()
        assertNull(shadowOf(free).nextStartedActivity)

        AdGate.updatePurchase(premiumPurchase())
        // A new activity is built after the purchase.
        val premium = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        premium.findViewById<View>(R.id.textViewSettingVersion).performLongClick()
        val darkSide = shadowOf(premium).nextStartedActivity
        assertEquals(DarkSideActivity::class.java.name, darkSide.component!!.className)

        // Built with the intent that Settings started.
        val reports = Robolectric.buildActivity(DarkSideActivity::class.java, darkSide).setup().get()
        reports.findViewById<View>(R.id.reports).performClick()
        assertEquals(DarkSideListActivity::class.java.name, shadowOf(reports).nextStartedActivity.component!!.className)
    }

    @Test
    fun reportsListNewestFirstWithoutEmptyImagesOrGhostsAndMarksBannedUsers() {
        report("old", 100)
        report("new", 300)
        // An empty image URL drops this report from the list.
        report("noImage", 400, imageUrl = "")
        // The uid ghost_1 drops this report as well.
        report("ghost_1", 500)
        report("banned", 200)
        // Only "banned" has the BAN rank. "normal" has no report, so it does not list.
        user("banned", "BAN")
        user("normal", "S")

        val activity = Robolectric.buildActivity(DarkSideListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.adapter!!.itemCount > 0 }
        // measure(0, 0) passes UNSPECIFIED specs. The 4000-pixel-tall layout leaves room to bind
        // all three holders.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // 5 reports minus noImage and ghost_1 leaves 3.
        assertEquals(3, list.adapter!!.itemCount)
        val frozen = (0 until 3).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.imageViewFreeze).visibility
        }
        // newest first: new (300), banned (200), old (100)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), frozen)

        // Position 0 is "new", the newest report.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val gallery = shadowOf(activity).nextStartedActivity
        assertEquals(DarkSideUserGalleryActivity::class.java.name, gallery.component!!.className)
        assertEquals("new", gallery.getUserId())
    }

    /** Opens the user's moderation gallery, enters [count] in the force report dialog. */
    private fun forceReport(userId: String, count: Int): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DarkSideUserGalleryActivity::class.java)
            .apply { putUserId(userId) }
        val activity = Robolectric.buildActivity(DarkSideUserGalleryActivity::class.java, intent).setup().get()
        val fab = activity.findViewById<View>(R.id.fab)
        // Waits for the fab before clicking, so the dialog can open.
        idleUntil { fab.visibility == View.VISIBLE }
        fab.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editTextDarkSideCount)!!.setText(count.toString())
        // Confirming submits the count. idleUntil then waits for the activity to finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.isFinishing }
        return activity
    }

    /**
     * Reads the field synchronously through the task's result.
     */
    private fun field(userId: String, name: String) = store.collection("users").document(userId).get().result.get(name)

    private fun rankOf(userId: String) = field(userId, "rank")

    @Test
    fun forceReportSetsTheRankAtItsEdges() {
        // Four users, each placed at one edge of the count.
        user("u100", "S"); user("u0", "BAN"); user("uBan", "BAN"); user("u99", "S")

        // A count of 100 bans an S user, and the activity finishes with result code 200.
        assertEquals(200, shadowOf(forceReport("u100", 100)).resultCode)
        assertEquals("BAN", rankOf("u100"))
        // A count of 0 returns a banned user to S, with result code 201.
        assertEquals(201, shadowOf(forceReport("u0", 0)).resultCode)
        assertEquals("S", rankOf("u0"))
        // A count of 99 lifts a banned user only as far as C.
        forceReport("uBan", 99)
        assertEquals("C", rankOf("uBan"))
        // A count of 99 leaves an S user at S but still stores 99 as reportedCount. The result
        // intent carries the user id.
        val unchanged = forceReport("u99", 99)
        assertEquals("S", rankOf("u99"))
        assertEquals(99L, (field("u99", "reportedCount") as Number).toLong())
        assertEquals("u99", shadowOf(unchanged).resultIntent.getUserId())
        // the reviewed user joins the "already" list
        assertTrue(AppPreferences(RuntimeEnvironment.getApplication()).getDarkSideAlreadyList().contains("u99"))
    }

    @Test
    fun userGalleryShowsStatsAndDrawingsMarkingAdminHouses() {
        // 3 reports over 20 drawings give the 15 percent rate checked below, which is formatted
        // from 15f.
        user("artist", "S", reported = 3, drawings = 20)
        val context = RuntimeEnvironment.getApplication()
        // lang matches the app's locale_code, and owner is ADMIN, making this the admin house the
        // badge refers to.
        store.collection("houses").document("h1").set(
            mapOf("owner" to "ADMIN", "lang" to context.getString(R.string.locale_code), "isDeleted" to false, "order" to 1L)
        )
        // n = 0 goes into h1 at 100 seconds. n = 1 has no house and is created at 101 seconds, so
        // it lists first.
        for ((n, house) in listOf("h1", "").withIndex()) {
            store.collection("drawings").add(
                mapOf("users" to listOf("artist", "friend"), "user1Id" to "artist", "user2Id" to "friend",
                    "createdAt" to Timestamp(100L + n, 0), "imageUrl" to "https://example.com/$n.jpg", "houseId" to house)
            )
        }
        val intent = Intent(context, DarkSideUserGalleryActivity::class.java).apply { putUserId("artist") }
        val activity = Robolectric.buildActivity(DarkSideUserGalleryActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A null adapter counts as 0 items until the screen sets one.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals(context.getString(R.string.dark_side_report_rate_format).format(15f),
            activity.findViewById<android.widget.TextView>(R.id.textViewDarkSideReportRate).text.toString())
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val badges = (0 until 2).map {
            // textViewPartner is the badge that marks the drawing made in the admin house.
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.textViewPartner).visibility
        }
        // newest first: the plain drawing, then the one drawn in the admin house
        assertEquals(listOf(View.GONE, View.VISIBLE), badges)
    }
}
