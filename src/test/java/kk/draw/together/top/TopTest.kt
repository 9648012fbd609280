package kk.draw.together.top

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.AppPreferences
import app.extensions.getDrawing
import app.extensions.getRoomName
import app.extensions.putDrawing
import app.extensions.putIndex
import billing.AdGate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.Date
import kk.draw.together.resetStandIns

/** Top as the app builds it, from the launcher, on data put into the Firestore stand-in. */
@RunWith(RobolectricTestRunner::class)
class TopTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun reset() {
        resetStandIns()
        FirebaseAuth.getInstance().signInAnonymously()
        FirebaseAuth.getInstance().currentUser!!
            .updateProfile(UserProfileChangeRequest.Builder().setDisplayName("Tama").build())
        // The looper is idled so that work posted by the sign-in and the profile update has run
        // before any test starts.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Launcher -> Splash -> Top, as a phone starts the app. */
    private fun startTop(): ActivityController<TopActivity> {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        // Splash must hand over to Top, and Top is built from the intent Splash started, extras
        // included.
        assertEquals(TopActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(TopActivity::class.java, next).setup().also { idle() }
    }

    /** The next screen Top started: checks its class and opens it as the app would. */
    private fun opens(from: Activity, target: Class<out Activity>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(target.name, intent.component!!.className)
        // The target is built and set up from the intent, so a screen that cannot start from that
        // intent fails here.
        Robolectric.buildActivity(target, intent).setup()
        idle()
        // This drains the shared queue of started intents, so what the target itself started is
        // not read as Top's next screen.
        while (shadowOf(app).nextStartedActivity != null) Unit // what the target itself started
        return intent
    }

    private fun rows(top: Activity, id: Int): RecyclerView =
        top.findViewById<RecyclerView>(id).also { it.measure(2000, 2000); it.layout(0, 0, 2000, 400) }

    private fun row(list: RecyclerView, i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The looper is idled after the click so the handler's work, such as starting a screen or
     * showing the next dialog, is done.
     */
    private fun press(which: Int) = dialog().getButton(which).performClick().also { idle() }

    private fun house(id: String, order: Int, lang: String = app.getString(R.string.locale_code), owner: String = "ADMIN", deleted: Boolean = false) =
        db.collection("houses").document(id).set(mapOf(
            "owner" to owner, "lang" to lang, "isDeleted" to deleted, "order" to order,
            "description" to "about $id", "createdAt" to Timestamp.now(), "time" to 30))

    /**
     * createdAt is 1000000 ms plus the low 16 bits of the id's hashCode; for "a", whose hashCode
     * is 97, that gives 1000097.
     */
    private fun drawing(id: String, user1: String = "u1", theme: String = "cat") = mapOf(
        "documentId" to id, "imageUrl" to "https://127.0.0.1/$id.png", "theme" to theme,
        "user1Id" to user1, "user2Id" to "u2", "likeCount" to 1L, "reported" to false,
        "createdAt" to Timestamp(Date(1_000_000L + id.hashCode().toLong().and(0xffff))))

    @Test
    fun featuredRoomsShowTheirTagsTheMoreTileAndTheRoomDialog() {
        for (i in 1..5) house("room$i", i)
        // These are three houses that must not appear: one in another language, one deleted, and
        // one whose owner is not ADMIN.
        house("other", 0, lang = "ja"); house("gone", 0, deleted = true); house("mine", 0, owner = "u9")
        val top = startTop().get()
        val list = rows(top, R.id.recyclerViewTopFeatures)
        assertEquals(View.VISIBLE, list.visibility)
        // Five houses give five items, and the fifth row holds the more tile, which opens the
        // feature list.
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals("#room1", row(list, 0).findViewById<TextView>(R.id.featureView).text.toString())
        row(list, 4).findViewById<View>(R.id.moreView).performClick()
        opens(top, FeaturesActivity::class.java)

        row(list, 1).findViewById<View>(R.id.featureView).performClick()
        // Tapping a room tag shows a dialog whose message is the house's description.
        assertEquals("about room2", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        press(DialogInterface.BUTTON_POSITIVE)
        // Positive starts drawing in that room, with the room name carried in the intent; neutral,
        // pressed after tapping the tag again, opens the room's gallery.
        assertEquals("room2", opens(top, DrawActivity::class.java).getRoomName())
        row(list, 1).findViewById<View>(R.id.featureView).performClick()
        press(DialogInterface.BUTTON_NEUTRAL)
        opens(top, RoomGalleryActivity::class.java)
    }

    @Test
    fun latestDrawingsListTheNewestPicksAndFollowTheDetailResults() {
        AppPreferences(app).addHiddenTarget("hidden")
        db.collection("top_drawings").document("old").set(mapOf(
            "createdAt" to Timestamp(Date(1000L)), "drawings" to listOf(drawing("stale"))))
        db.collection("top_drawings").document("new").set(mapOf("createdAt" to Timestamp(Date(2000L)),
            "drawings" to listOf(drawing("a"), drawing("hidden"), drawing("g", user1 = "ghost_1"), drawing("b"))))
        val top = startTop().get()
        val list = rows(top, R.id.recyclerViewTopHistories)
        assertEquals(View.VISIBLE, top.findViewById<View>(R.id.textViewTopHistoriesLabel).visibility)
        // Of a, hidden, g and b, the hidden target and the ghost drawing are dropped, which leaves
        // a at position 0 and b at position 1.
        assertEquals(2, list.adapter!!.itemCount)

        row(list, 1).performClick()
        val detail = opens(top, DrawDetailActivity::class.java)
        assertEquals("b", detail.getDrawing().documentId)
        // 300: the detail screen hands back the drawing with its new like count.
        val liked = detail.getDrawing().copy(likeCount = 7)
        // The result is delivered to Top as if the detail screen had finished with it; the list is
        // laid out again so the changed row is rebound.
        shadowOf(top).receiveResult(detail, 300, Intent().putDrawing(liked).putIndex(1))
        row(rows(top, R.id.recyclerViewTopHistories), 1).performClick()
        val again = opens(top, DrawDetailActivity::class.java)
        assertEquals(7L, again.getDrawing().likeCount)
        // 302: that row is removed.
        shadowOf(top).receiveResult(again, 302, Intent().putIndex(1))
        assertEquals(1, list.adapter!!.itemCount)
        // After row 1 is removed, a is the only row left, at position 0.
        row(rows(top, R.id.recyclerViewTopHistories), 0).performClick()
        assertEquals("a", opens(top, DrawDetailActivity::class.java).getDrawing().documentId)
    }

    @Test
    fun reviewPromptLeadsToTheStoreAndIsKept() {
        val prefs = AppPreferences(app)
        // One draw more than review_draw_count makes every start of Top eligible for the prompt.
        repeat(app.resources.getInteger(R.integer.review_draw_count) + 1) { prefs.incrementDrawCount() }
        var top: TopActivity? = null
        // The prompt comes with a 1 in per_review_handle chance on each start.
        for (i in 0 until 80) {
            top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
            idle()
            // The loop stops at the first start that showed the prompt, which leaves that Top and
            // its dialog as the latest.
            if (prefs.isReviewDone()) break
        }
        assertTrue(prefs.isReviewDone())
        assertEquals(app.getString(R.string.review_title),
            dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Positive on the review dialog leads to a second dialog, and positive there opens the
        // store page.
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.review_ok_message),
            dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        press(DialogInterface.BUTTON_POSITIVE)
        val store = shadowOf(top!!).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(app.getString(R.string.scheme_google_play), store.dataString)
    }

    @Test
    fun longPressOnTheCatOpensTheQuiz() {
        // Two drawings with different themes, stored without the documentId key, are the quiz's
        // source.
        db.collection("drawings").document("q1").set(drawing("q1", theme = "dog") - "documentId")
        db.collection("drawings").document("q2").set(drawing("q2", theme = "fish") - "documentId")
        val top = startTop().get()
        top.findViewById<View>(R.id.imageViewTopNyan).performLongClick()
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(QuizActivity::class.java.name, intent.component!!.className)
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
        val retry = quiz.findViewById<Button>(R.id.buttonQuizRetry)
        val deadline = System.currentTimeMillis() + 10_000
        // The test waits up to 10 seconds of real time for the answer buttons, sleeping between
        // looper idles so the loading can finish.
        while (quiz.findViewById<View>(R.id.containerButtons).visibility != View.VISIBLE &&
            System.currentTimeMillis() < deadline) { idle(); Thread.sleep(10) }
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.imageViewDrawing).visibility)
        assertEquals(app.getString(R.string.quiz_next), retry.text.toString())
        val answers = mutableSetOf<String>()
        // There are two rounds: the answer dialog reveals the theme, and retry moves on after the
        // first round; both themes must appear.
        for (step in 0..1) {
            quiz.findViewById<View>(R.id.buttonQuizAnswer).performClick()
            answers += dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
            dialog().dismiss()
            if (step == 0) retry.performClick()
        }
        assertEquals(setOf("dog", "fish"), answers)
        // After the last drawing, the retry button reads quiz_exit and finishes the quiz.
        assertEquals(app.getString(R.string.quiz_exit), retry.text.toString())
        retry.performClick()
        assertTrue(quiz.isFinishing)

        // no drawings at all: the error text instead of a quiz
        FirebaseFirestore.resetForTests()
        val empty = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
        while (empty.findViewById<View>(R.id.textViewQuizError).visibility != View.VISIBLE &&
            System.currentTimeMillis() < deadline + 10_000) { idle(); Thread.sleep(10) }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.textViewQuizError).visibility)
    }

    @Test
    fun everyTopButtonOpensItsScreen() {
        val top = startTop().get()
        fun tap(id: Int, target: Class<out Activity>) {
            top.findViewById<View>(id).performClick()
            opens(top, target)
        }
        // Each tap opens its screen and drains what that screen starts, so the next tap reads
        // Top's next intent.
        tap(R.id.buttonTopStart, DrawActivity::class.java)
        tap(R.id.buttonTopFriendMode, RoomActivity::class.java)
        tap(R.id.textViewTopHistoriesLabel, GalleryActivity::class.java)
        tap(R.id.textViewTopMyGallery, MyGalleryActivity::class.java)
        tap(R.id.containerTopSetting, SettingActivity::class.java)
        tap(R.id.textViewTopUserName, ProfileActivity::class.java)
    }

    @Test
    fun eachStartRefreshesThePurchase() {
        BillingClient.setPurchasesForTest(listOf(Purchase(
            """{"productId":"premium","purchaseToken":"t","autoRenewing":true,"acknowledged":true}""", "")))
        val controller = startTop()
        assertTrue(AdGate.isPremium)
        BillingClient.clearPurchasesForTest()
        // Once the purchase is cleared, restarting Top must drop premium, which shows the purchase
        // is read again on each start and not only on creation.
        controller.pause().stop().restart().start().resume()
        idle()
        assertFalse(AdGate.isPremium)
    }
}
