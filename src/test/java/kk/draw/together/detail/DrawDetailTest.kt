/*
 * Drives the drawing detail screen end to end under Robolectric. Each test writes drawing d1 to
 * Firestore, reads it back as a Drawing, builds the detail intent through Navigator with gallery
 * position 3, and sets up the activity. Tests then act through real views, the options menu and
 * alert dialogs. They check the outcome in three places: the stored document and collections, the
 * activity's result code and extras, and the intents the activity starts. The view model's
 * off-thread work is awaited with waitFor, which idles the main looper between checks. Premium
 * state lives globally in AdGate, so it is cleared after every test.
 */
package kk.draw.together.detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.lifecycle.ViewModelProvider
import app.common.AppPreferences
import app.common.Navigator
import app.drawing.Drawing
import billing.AdGate
import com.android.billingclient.api.Purchase
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import java.io.File
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.DarkSideUserGalleryActivity
import kk.draw.together.presentation.ui.activity.DrawDetailActivity
import kk.draw.together.presentation.ui.activity.TargetGalleryActivity
import kk.draw.together.presentation.ui.activity.ThemeGalleryActivity
import kk.draw.together.presentation.view_models.DrawDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import kk.draw.together.resetStandIns

/** A drawing's detail, opened as the galleries open it (Navigator.createDrawDetailIntent), on drawing d1 in the store. */
@RunWith(RobolectricTestRunner::class)
class DrawDetailTest {
    /**
     * A getter rather than a stored value, so each use asks FirebaseFirestore for its instance
     * again, after reset has run.
     */
    private val db get() = FirebaseFirestore.getInstance()
    /**
     * The anonymous user's uid, set in reset. It is the default user1 in open and the expected
     * liker, reporter and blocker in the assertions.
     */
    private lateinit var me: String

    @Before
    fun reset() {
        // resetStandIns runs before signing in, and me is read only after signInAnonymously, so
        // currentUser is non-null when the !! meets it.
        resetStandIns()
        FirebaseAuth.getInstance().signInAnonymously()
        me = FirebaseAuth.getInstance().currentUser!!.uid
    }

    @After
    fun dropPremium() = AdGate.updatePurchase(null)

    /**
     * Runs every task already queued on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the view model's IO work has landed. */
    private fun waitFor(check: () -> Boolean) {
        // Five-second wall-clock budget. Each pass idles, checks, then sleeps 10 ms so work on
        // other threads can post back before the next idle, and a condition that is already true
        // returns on the first pass.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            if (check()) return
            // Fails with "timed out" only once the condition has been seen false after the
            // deadline.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /**
     * Reads d1 synchronously through result; the !! fails the test if the document no longer
     * exists.
     */
    private fun stored(): Map<String, Any?> = db.collection("drawings").document("d1").get().result.data!!
    /**
     * Every document of a collection as a map, used to check what report and block wrote.
     */
    private fun docs(collection: String) = db.collection(collection).get().result.documents.map { it.data!! }

    /** Puts d1 (by user1 and u2 "Bob") into the store, reads it back and opens its detail from a gallery's position 3. */
    private fun open(user1: String = me, user2: String = "u2", likers: List<String> = listOf(), ownDrawing: Boolean = false): DrawDetailActivity {
        // likeCount is derived from likers so the two start consistent; for example, listOf("x")
        // stores 1L. createdAt and time are fixed so the date and time texts can be asserted
        // exactly.
        db.collection("drawings").document("d1").set(mapOf(
            "theme" to "ねこ", "imageUrl" to "", "createdAt" to Timestamp(1_600_000_000, 0), "time" to 30,
            "user1Id" to user1, "user1Name" to "Ann", "user2Id" to user2, "user2Name" to "Bob",
            "likeCount" to likers.size.toLong(), "likers" to likers))
        // Going through toObject hands the screen a Drawing shaped the way a gallery would pass
        // it.
        val drawing = db.collection("drawings").document("d1").get().result.toObject(Drawing::class.java)!!
        // Position 3 is what the screen sends back as the index extra of its result. ownDrawing is
        // how a gallery marks the signed-in user's own drawing.
        val intent = Navigator().createDrawDetailIntent(RuntimeEnvironment.getApplication(), drawing, 3, ownDrawing)
        // setup drives create, start and resume; the trailing idle lets updates the screen posted
        // run before the caller looks.
        return Robolectric.buildActivity(DrawDetailActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun Activity.view(id: Int): View = findViewById(id)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The options menu as the activity makes and prepares it: the ids of the items that show. */
    private fun Activity.menuShown(): List<Int> {
        // The menu is built by hand and both callbacks run, so visibility changed in
        // onPrepareOptionsMenu is what gets read.
        val menu: Menu = MenuBuilder(this).also { onCreateOptionsMenu(it); onPrepareOptionsMenu(it) }
        // Keeps only visible items in menu order, so assertions compare ordered id lists.
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
    }

    private fun Activity.clickMenu(id: Int) {
        // clickMenuItem goes through the activity's item handler; idle then runs what that posted,
        // such as a dialog.
        shadowOf(this).clickMenuItem(id)
        idle()
    }

    /**
     * The most recently shown dialog; the cast fails if it is not an appcompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun confirm() {
        // Presses the latest dialog's positive button, then idles so the work its handler posts
        // runs.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Depth-first search of the view tree for a TextView showing exactly this text, for messages
     * whose view has no id to look up.
     */
    private fun View.showsText(text: String): Boolean =
        (this is TextView && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).showsText(text) })

    /**
     * Takes the next started intent off the queue, so consecutive calls match consecutive clicks;
     * null when nothing was started.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun showsTheDrawingItsThemeUsersAndDate() {
        // Default open: me is user1 and nobody has liked it, so every menu item shows.
        val a = open()
        assertEquals("ねこ", a.title)
        assertTrue(a.text(R.id.textViewDrawingUsers).let { it.contains("Ann") && it.contains("Bob") })
        assertEquals("09/13/2020", a.text(R.id.textViewDrawingDate).substring(0, 10))
        assertEquals("30 seconds", a.text(R.id.textViewDrawingTime))
        // With zero likes the count view is INVISIBLE rather than showing 0.
        assertEquals(View.INVISIBLE, a.view(R.id.textViewDrawingLikeCount).visibility)
        assertEquals(listOf(R.id.action_share, R.id.action_image_search, R.id.action_save, R.id.action_hide,
            R.id.action_report, R.id.action_block), a.menuShown())
        // Leaving without a like sends no result to the gallery.
        a.onBackPressedDispatcher.onBackPressed()
        // Back finishes the screen, and with nothing set the result stays RESULT_CANCELED.
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
    }

    @Test
    fun likeAndUnlikeMoveTheCountBothWaysAndTellTheGallery() {
        // With user1 u1 the signed-in user is user1 of neither slot, and one earlier liker gives a
        // starting count of 1.
        val a = open(user1 = "u1", likers = listOf("x"))
        // The same view model instance the activity holds, since both are taken from its
        // ViewModelProvider.
        val vm = ViewModelProvider(a)[DrawDetailViewModel::class.java]
        assertEquals("1", a.text(R.id.textViewDrawingLikeCount))
        a.view(R.id.containerDrawingLike).performClick()
        // The view model sets likedDrawingIdData to the drawing id once the like has been handled,
        // which is what the wait keys on.
        waitFor { vm.likedDrawingIdData.value == "d1" }
        assertEquals(2L, stored()["likeCount"])
        // me is appended after x, so likers keep insertion order.
        assertEquals(listOf("x", me), stored()["likers"])
        assertEquals("2", a.text(R.id.textViewDrawingLikeCount))
        a.view(R.id.containerDrawingLike).performClick()
        // Unlike takes the count from 2 back to 1 and removes only me from likers.
        waitFor { vm.unlikedDrawingIdData.value == "d1" }
        assertEquals(1L, stored()["likeCount"])
        assertEquals(listOf("x"), stored()["likers"])
        assertEquals("1", a.text(R.id.textViewDrawingLikeCount))
        // A third click likes again. Only the stored count is awaited here, because
        // likedDrawingIdData already holds d1 from the first like.
        a.view(R.id.containerDrawingLike).performClick()
        waitFor { stored()["likeCount"] == 2L }
        a.onBackPressedDispatcher.onBackPressed()
        // After a like change, back sets result code 300 with index 3, the position given in open.
        assertEquals(300, shadowOf(a).resultCode)
        val result = shadowOf(a).resultIntent
        assertEquals(3, result.getIntExtra("index", -1))
        // The gallery gets the drawing as it now stands.
        assertEquals(2L, Gson().fromJson(result.getStringExtra("drawing"), Drawing::class.java).likeCount)
    }

    @Test
    fun shareSendsTheDrawingThroughTheFileProvider() {
        val a = open()
        a.clickMenu(R.id.action_share)
        var sent: Intent? = null
        // The share intent starts only after the image has been written off the main thread, so
        // this polls nextStartedActivity until it is non-null.
        waitFor { sent = shadowOf(a).nextStartedActivity; sent != null }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        assertEquals("We drew \"ねこ\" together in Draw Together!", sent!!.getStringExtra(Intent.EXTRA_TEXT))
        val uri = sent!!.data!!
        // Only the part before the last segment is compared, since the file name varies. The file
        // itself must exist under cacheDir/images with content.
        assertEquals("content://kk.draw.together.provider/images/", uri.toString().substringBeforeLast('/') + "/")
        assertTrue(File(a.cacheDir, "images/" + uri.lastPathSegment).length() > 0)
    }

    @Test
    fun saveWritesTheJpegToTheChosenDocument() {
        val a = open()
        a.clickMenu(R.id.action_save)
        // Save first asks for a target document; the intent carries the suggested name, which is
        // the theme plus .jpg.
        val asked = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.intent.action)
        assertEquals("ねこ.jpg", asked.intent.getStringExtra(Intent.EXTRA_TITLE))
        val file = File.createTempFile("saved", ".jpg").apply { deleteOnExit() }
        // Answers with a file URI as if the user had picked a location; the activity then writes
        // the JPEG there and shows a toast.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        assertTrue(file.length() > 0)
        assertEquals("Saved to your device.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hideAddsToTheHiddenListAndTellsTheGallery() {
        val a = open()
        a.clickMenu(R.id.action_hide)
        // Hide acts only after the confirmation dialog is accepted.
        confirm()
        // The hidden list is kept in AppPreferences; waiting on it covers the write finishing off
        // the main thread.
        waitFor { AppPreferences(a).getHiddenList() == listOf("d1") }
        assertTrue(a.isFinishing)
        // Result 302 with index 3 lets the gallery drop the drawing at that position.
        assertEquals(302, shadowOf(a).resultCode)
        assertEquals(3, shadowOf(a).resultIntent.getIntExtra("index", -1))
    }

    @Test
    fun reportFlagsTheDrawingAndBlockBlocksTheOtherUser() {
        val a = open()
        a.clickMenu(R.id.action_report)
        confirm()
        // Report marks d1 reported, counts reportCount, and adds one newReports document from me
        // to the other participant, u2.
        waitFor { stored()["reported"] == true }
        assertEquals(1L, (stored()["reportCount"] as Number).toLong())
        assertEquals(listOf(me to "u2"), docs("newReports").map { it["fromUid"] to it["toUid"] })
        // The latest dialog is now the thank-you message.
        assertEquals("Thank you for your report.", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        a.clickMenu(R.id.action_block)
        // The block confirmation names user2 by its stored name, Bob.
        assertEquals("Block Bob?", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm()
        // Exactly one blocks document, from me to u2.
        waitFor { docs("blocks").size == 1 }
        assertEquals(listOf(me, "u2"), docs("blocks").single().let { listOf(it["from"], it["to"]) })
        // Success appears as text somewhere in the window rather than in the latest dialog, hence
        // the tree search.
        waitFor { a.window.decorView.showsText("The user has been blocked.") }
    }

    @Test
    fun opensEachUsersGalleryTheThemeGalleryAndTheImageSearch() {
        // With user1 u1 and user2 u2, the two gallery buttons open different users.
        val a = open(user1 = "u1")
        a.view(R.id.buttonDrawingTargetGallery1).performClick()
        // Each user button opens TargetGalleryActivity with that user's id under user_id.
        a.started().let { assertEquals(TargetGalleryActivity::class.java.name, it.component!!.className); assertEquals("u1", it.getStringExtra("user_id")) }
        a.view(R.id.buttonDrawingTargetGallery2).performClick()
        a.started().let { assertEquals(TargetGalleryActivity::class.java.name, it.component!!.className); assertEquals("u2", it.getStringExtra("user_id")) }
        a.view(R.id.buttonDrawingOthers).performClick()
        // The others button opens ThemeGalleryActivity for the drawing's theme.
        a.started().let { assertEquals(ThemeGalleryActivity::class.java.name, it.component!!.className); assertEquals("ねこ", it.getStringExtra("theme")) }
        a.clickMenu(R.id.action_image_search)
        a.started().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.google.com/search?tbm=isch&q=ねこ", it.data.toString())
            // The session extra shows the view intent was built as a Custom Tabs intent.
            assertTrue(it.hasExtra("android.support.customtabs.extra.SESSION"))
        }
    }

    /** Menu items and gallery buttons follow whether the signed-in user drew it. */
    @Test
    fun participantRule() {
        // Every item in menu order; the cases below compare against it or a part of it.
        val all = listOf(R.id.action_share, R.id.action_image_search, R.id.action_save, R.id.action_hide, R.id.action_report, R.id.action_block)
        // user2 of it: the other user's gallery only
        open(user1 = "u1", user2 = me).let {
            // As user2 of the drawing, me sees every item, but the gallery button for its own slot
            // is gone.
            assertEquals(all, it.menuShown())
            assertEquals(View.VISIBLE, it.view(R.id.buttonDrawingTargetGallery1).visibility)
            assertEquals(View.GONE, it.view(R.id.buttonDrawingTargetGallery2).visibility)
        }
        // marked as the user's own by the gallery: no report
        assertEquals(all - R.id.action_report, open(ownDrawing = true).menuShown())
        // not a participant: only the image search; both galleries, but never a ghost's
        open(user1 = "u1", user2 = "ghost_1").let {
            // A ghost id in a user slot hides that slot's gallery button, even though u1's still
            // shows.
            assertEquals(listOf(R.id.action_image_search), it.menuShown())
            assertEquals(View.VISIBLE, it.view(R.id.buttonDrawingTargetGallery1).visibility)
            assertEquals(View.GONE, it.view(R.id.buttonDrawingTargetGallery2).visibility)
        }
    }

    /** Moderation shows for premium only: the long press on a user and the delete button. */
    @Test
    fun premiumRule() {
        // Without premium there is no delete button, and a long press on a user is not handled and
        // starts nothing.
        open(user1 = "u1", likers = listOf("x", "y")).let {
            assertEquals(View.GONE, it.view(R.id.buttonDrawingDelete).visibility)
            assertFalse(it.view(R.id.buttonDrawingTargetGallery1).performLongClick())
            assertNull(shadowOf(it).nextStartedActivity)
        }
        // Grants premium through AdGate with a purchase built from JSON; dropPremium clears it
        // after the test.
        AdGate.updatePurchase(Purchase("""{"productId":"premium","purchaseToken":"t","autoRenewing":true,"acknowledged":true}""", ""))
        val a = open(user1 = "u1", likers = listOf("x", "y"))
        // With premium the long press is consumed and opens DarkSideUserGalleryActivity for that
        // slot's user.
        assertTrue(a.view(R.id.buttonDrawingTargetGallery2).performLongClick())
        a.started().let { assertEquals(DarkSideUserGalleryActivity::class.java.name, it.component!!.className); assertEquals("u2", it.getStringExtra("user_id")) }
        assertEquals(View.VISIBLE, a.view(R.id.buttonDrawingDelete).visibility)
        // Delete marks d1 reported and takes likeCount from 2 to 0.
        a.view(R.id.buttonDrawingDelete).performClick()
        waitFor { stored()["reported"] == true }
        assertEquals(0L, (stored()["likeCount"] as Number).toLong())
    }
}
