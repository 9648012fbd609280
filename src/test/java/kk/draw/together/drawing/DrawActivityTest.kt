/*
 * Plays whole matches of DrawActivity through DrawTestBase. Players are signed in, started from
 * TopActivity and paired by the DrawServer the base starts. They then draw with touch events while
 * the countdown is moved on with pass on the paused main looper. Results are checked on screen, in
 * the Firestore drawings, users, newReports and blocks collections, in AppPreferences, and in the
 * intents the screen starts.
 */
package kk.draw.together.drawing

import android.content.Intent
import android.net.Uri
import android.view.View
import app.common.AppPreferences
import app.extensions.getRoomName
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.DrawActivity
import kk.draw.together.presentation.ui.view.DrawView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import java.io.File
import java.net.URI
import javax.imageio.ImageIO

/** The jobs of the drawing match, through DrawActivity as Top starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DrawActivityTest : DrawTestBase() {

    /**
     * Every drawing document; a finished round is expected to leave exactly one.
     */
    private fun drawings() = FirebaseFirestore.getInstance().collection("drawings").get().result.documents

    @Test
    fun twoPlayersAreMatchedAndDrawTheirPartsOfOneTheme() {
        val alice = startFromTop("Alice")
        // Alice must be queued before Bob starts, so Bob's search finds her waiting.
        waitFor("Alice searching") { server.searching() == 1 }
        assertEquals(View.VISIBLE, alice.findViewById<View>(R.id.containerLoadingView).visibility)
        val bob = startFromTop("Bob")
        // Each player first gets a search_done dialog naming the partner; the first click
        // dismisses it and shows the theme as a dialog title, and the second click starts drawing.
        waitForDialog(alice, alice.getString(R.string.search_done))
        waitForDialog(bob, bob.getString(R.string.search_done))
        assertEquals("Your partner is Bob.", messageOf(alice))
        assertEquals("Your partner is Alice.", messageOf(bob))
        clickDialog(alice); clickDialog(bob)
        assertTrue(titleOf(alice)!!.startsWith("Theme: "))
        assertEquals(titleOf(alice), titleOf(bob))
        clickDialog(alice); clickDialog(bob)
        assertEquals(View.VISIBLE, alice.findViewById<View>(R.id.containerDrawView).visibility)
        // Partners are given different parts of the same theme.
        assertNotEquals(text(alice, R.id.textViewDrawParts), text(bob, R.id.textViewDrawParts))

        // a colour, two strokes, undo: one red stroke is left on the canvas
        alice.findViewById<View>(R.id.imageViewDrawRed).performClick()
        drawStroke(alice); drawStroke(alice, 60f)
        alice.findViewById<View>(R.id.imageViewDrawUndo).performClick()
        // toJson at scale 1 lists the strokes. Undo removed the second stroke, so one line
        // remains.
        val lines = alice.findViewById<DrawView>(R.id.drawView).toJson(1f, null).getJSONArray("lines")
        assertEquals(1, lines.length())
        // The colour is six hex digits without alpha; and 0xffffff drops the alpha byte, so for
        // example 0xFFFF0000 formats as ff0000.
        assertEquals(String.format("%06x", alice.getColor(R.color.colorDrawRed) and 0xffffff), lines.getJSONObject(0).getString("color"))
        // Five seconds into the countdown it reads 24 or 25 depending on where the tick lands. 26
        // more seconds run it out, and the screen then waits for the partner.
        pass(5)
        assertTrue(text(alice, R.id.textViewDrawCountDown).toInt() in 24..25)
        pass(26)
        assertEquals(alice.getString(R.string.partner_waiting), text(alice, R.id.textViewDrawCountDown))
    }

    @Test
    fun bothPlayersSeeTheJoinedDrawingAndEachOthersReactions() {
        val (alice, bob) = matchPair()
        alice.findViewById<View>(R.id.imageViewDrawRed).performClick()
        bob.findViewById<View>(R.id.imageViewDrawBlue).performClick()
        // Bob's stroke lies at y 200, away from Alice's at 40.
        drawStroke(alice); drawStroke(bob, 200f)
        playToResult(alice, bob)
        assertEquals(View.VISIBLE, alice.findViewById<View>(R.id.containerResultView).visibility)
        // Bob's result lists the users with his partner, Alice, after the ×.
        assertTrue(text(bob, R.id.textViewDrawingUsers).endsWith("× Alice"))
        val drawing = drawings().single()
        assertEquals(setOf("Alice", "Bob"), setOf(drawing.get("user1Name"), drawing.get("user2Name")))

        // the joined picture holds both parts' colours, and each player's drawing count grew by one
        val picture = ImageIO.read(File(URI(drawing.get("imageUrl") as String)))
        val colors = (0 until picture.width).flatMap { x -> (0 until picture.height).map { y -> picture.getRGB(x, y) and 0xffffff } }.toSet()
        // Both players' colours must appear, showing both parts were joined into one image.
        assertTrue(colors.containsAll(listOf(R.color.colorDrawRed, R.color.colorDrawBlue).map { alice.getColor(it) and 0xffffff }))
        for (uid in listOf(drawing.get("user1Id"), drawing.get("user2Id"))) {
            // A drawingCount of 1 in each participant's users document shows the finished round
            // counted for both.
            assertEquals(1L, FirebaseFirestore.getInstance().collection("users").document(uid as String).get().result.get("drawingCount"))
        }

        alice.findViewById<View>(R.id.reactionView1).performClick()
        // Reactions pass through the server: Alice's stamp reaches Bob, and Alice then shows two
        // stamps, hers and Bob's.
        waitFor("Bob sees Alice's stamp") { stamps(bob) == 1 }
        bob.findViewById<View>(R.id.reactionView2).performClick()
        waitFor("Alice sees Bob's stamp") { stamps(alice) == 2 }

        // the match is kept in the history and the draw count grows (both players share this device)
        val preferences = AppPreferences(alice)
        // One history entry per player, each holding the partner's name.
        assertEquals(listOf("Bob", "Alice"), preferences.getMatchingUsers().map { it.drawTheme.partnerName })
        assertEquals(2, preferences.drawCount)

        val title = drawing.get("theme") as String
        // The image search label is formatted with the theme, and tapping it opens the search URL
        // formatted with the same theme.
        assertEquals(alice.getString(R.string.format_image_search, title), text(alice, R.id.textViewDrawingGoogle))
        alice.findViewById<View>(R.id.textViewDrawingGoogle).performClick()
        assertEquals(Uri.parse(alice.getString(R.string.google_image_search_url_format, title)), shadowOf(alice).nextStartedActivity.data)
    }

    @Test
    fun aLonePlayerPlaysAGhostRoundToItsResult() {
        val player = startGhostRound()
        drawStroke(player)
        playToResult(player)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.containerResultView).visibility)
        val drawing = drawings().single()
        // takeIf picks user2Id when user1Id is the ghost, so this reads the non-ghost slot, which
        // must be the signed-in uid.
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, drawing.get("user1Id").takeIf { it != "ghost" } ?: drawing.get("user2Id"))
        assertTrue(listOf(drawing.get("user1Id"), drawing.get("user2Id")).contains("ghost"))
    }

    @Test
    fun theResultIsSharedAsAnImage() {
        val player = startGhostRound()
        playToResult(player)
        // The result's save button shares: an ACTION_SEND whose stream is a content URI under the
        // app's provider authority, backed by one image file in the cache.
        player.findViewById<View>(R.id.buttonResultSave).performClick()
        val share = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("kk.draw.together.provider", uri.authority)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.isNotEmpty())
        assertTrue(java.io.File(player.cacheDir, "images").listFiles()!!.single().length() > 0)
    }

    @Test
    fun retryEntersTheSameRoomAgainAndFinishGoesHome() {
        // A houses document named 123456 with a single theme makes that room's theme known in
        // advance, so the title is Owl.
        FirebaseFirestore.getInstance().collection("houses").document("123456")
            .set(mapOf("owner" to "ADMIN", "isDeleted" to false, "themes" to listOf("Owl"), "time" to 20, "lang" to "en"))
        val (alice, bob) = matchPair("123456")
        assertEquals("Owl", alice.title)
        playToResult(alice, bob)
        // Retry finishes the screen and starts DrawActivity again with the same room name.
        alice.findViewById<View>(R.id.buttonResultRetry).performClick()
        assertTrue(alice.isFinishing)
        val again = shadowOf(alice).nextStartedActivity
        assertEquals(DrawActivity::class.java.name, again.component!!.className)
        assertEquals("123456", again.getRoomName())
        // Finish only finishes and starts nothing.
        bob.findViewById<View>(R.id.buttonResultFinish).performClick()
        assertTrue(bob.isFinishing)
        assertEquals(null, shadowOf(bob).nextStartedActivity)  // Top is still below
    }

    @Test
    fun thePartnerIsReportedAndBlocked() {
        val (alice, bob) = matchPair()
        playToResult(alice, bob)
        val docId = drawings().single().id
        // The menu is built and prepared by hand so the report item's visibility comes from
        // onPrepareOptionsMenu.
        val menu = RoboMenu(alice).also { alice.onCreateOptionsMenu(it); alice.onPrepareOptionsMenu(it) }
        assertTrue(menu.findItem(R.id.action_report).isVisible)
        alice.onOptionsItemSelected(menu.findItem(R.id.action_report))
        idle()
        // The confirmation names the partner.
        assertEquals(alice.getString(R.string.format_report_user_confirm, "Bob"), messageOf(alice))
        clickDialog(alice)
        // After the report, the message becomes report_done_and_block, which offers the block; the
        // next click confirms that block.
        waitFor("report done") { messageOf(alice) == alice.getString(R.string.report_done_and_block) }
        val db = FirebaseFirestore.getInstance()
        val report = db.collection("newReports").get().result.documents.single()
        // Bob's uid is looked up by his name, because which slot he lands in is not fixed.
        val bobId = db.collection("drawings").document(docId).get().result.let { if (it.get("user1Name") == "Bob") it.get("user1Id") else it.get("user2Id") }
        assertEquals(bobId, report.get("toUid"))
        assertEquals(true, db.collection("drawings").document(docId).get().result.get("reported"))
        clickDialog(alice)
        waitFor("blocked") { messageOf(alice) == alice.getString(R.string.block_success) }
        val block = db.collection("blocks").get().result.documents.single()
        assertEquals(bobId, block.get("to"))
        // The block records the drawing's document id as well as the blocked user.
        assertEquals(docId, block.get("drawingDocId"))
    }
}
