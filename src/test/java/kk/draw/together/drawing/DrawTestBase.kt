/*
 * Shared setup and player actions for DrawActivity tests. Before each test it resets state, makes
 * Lottie load inline, and starts a fresh DrawServer whose URL reaches the app through the
 * draw.server.url system property. After the test, every activity tracked in controllers is paused
 * and the server stopped. Players are signed in anonymously with a display name, started from
 * TopActivity, and taken through the search, theme and result dialogs. Time moves only when pass
 * idles the main looper forward, while waitFor polls for work that arrives from the server on
 * other threads.
 */
package kk.draw.together.drawing

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.extensions.putRoomName
import com.airbnb.lottie.LottieTask
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import drawserver.DrawServer
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.DrawActivity
import kk.draw.together.presentation.ui.activity.TopActivity
import kk.draw.together.presentation.ui.view.ReactionView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.Executor
import kk.draw.together.resetStandIns

/** Starts the drawing server stand-in and plays DrawActivity the way a user does. */
abstract class DrawTestBase {
    /**
     * A lateinit var so a test can replace it, as the reconnect test does when it restarts on the
     * old port.
     */
    protected lateinit var server: DrawServer
    /**
     * Every activity started through start, with its controller, so a test can pause one player
     * and stopServer can pause them all.
     */
    protected val controllers = mutableMapOf<Activity, ActivityController<*>>()

    @Before
    fun startServer() {
        resetStandIns()
        // Runs Lottie's loading tasks inline, so they complete within idle instead of on a
        // background pool.
        LottieTask.EXECUTOR = Executor { it.run() }
        server = DrawServer.start()
        // Set before any activity starts, so screens connect to this server.
        System.setProperty("draw.server.url", server.url())
    }

    @After
    fun stopServer() {
        // runCatching keeps one failing pause from stopping the others and the server shutdown.
        controllers.values.forEach { runCatching { it.pause() } }  // the screens' sockets close
        server.stop()
        System.setProperty("draw.server.url", "http://127.0.0.1:9")   // back to the tests' default
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Moves the paused main looper's clock forward by whole seconds, running every timer that
     * falls due on the way, such as the countdown.
     */
    protected fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    protected fun waitFor(what: String, condition: () -> Boolean) {
        // Ten-second wall-clock budget. Each pass idles, checks, then sleeps 10 ms so server
        // threads can post. On timeout, check throws an IllegalStateException naming what was
        // awaited.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /**
     * Unwraps ContextWrapper layers, such as a dialog's themed context, until it reaches an
     * Activity or a context that is not a wrapper.
     */
    private fun Context.owner(): Context = if (this is ContextWrapper && this !is Activity) baseContext.owner() else this

    /**
     * The newest showing dialog whose context belongs to this activity, so two players' dialogs in
     * one process stay apart; null when none is showing.
     */
    protected fun dialogOf(activity: Activity): AlertDialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.context.owner() === activity } as AlertDialog?

    protected fun titleOf(activity: Activity) = dialogOf(activity)?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    protected fun messageOf(activity: Activity) = dialogOf(activity)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Matches on the title alone, which is how the search, theme and result dialogs are told
     * apart.
     */
    protected fun waitForDialog(activity: Activity, title: String) = waitFor("dialog \"$title\"") { titleOf(activity) == title }

    protected fun clickDialog(activity: Activity, button: Int = AlertDialog.BUTTON_POSITIVE) {
        // The !! fails the test when no dialog of this activity is showing.
        dialogOf(activity)!!.getButton(button).performClick()
        idle()
    }

    protected fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Reads ReactionView's private reactions list by reflection; its size is the number of stamps
     * shown.
     */
    protected fun stamps(activity: Activity) =
        (ReactionView::class.java.getDeclaredField("reactions").apply { isAccessible = true }
            .get(activity.findViewById<ReactionView>(R.id.reactionContainer)) as List<*>).size

    protected fun signIn(name: String) {
        // Signing out first means each call ends with a new anonymous current user, so the players
        // get different uids.
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().signInAnonymously()
        val user = FirebaseAuth.getInstance().currentUser!!
        user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(name).build())
        FirebaseFirestore.getInstance().collection("users").document(user.uid).set(mapOf("displayName" to name))  // as sign-up writes it
    }

    /** Signs in as [name], opens Top (with a room name: as a room link opens it) and goes to the match. */
    protected fun startFromTop(name: String, roomName: String? = null): DrawActivity {
        signIn(name)
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), TopActivity::class.java)
        roomName?.let { intent.putRoomName(it) }
        val top = Robolectric.buildActivity(TopActivity::class.java, intent).setup().get()
        // With a room name, Top moves on to DrawActivity by itself, so the start button is tapped
        // only without one; either way, the next started intent must target DrawActivity.
        if (roomName == null) top.findViewById<View>(R.id.buttonTopStart).performClick()
        val next = shadowOf(top).nextStartedActivity
        assertEquals(DrawActivity::class.java.name, next.component!!.className)
        return start(next)
    }

    protected fun start(intent: Intent): DrawActivity {
        // setup runs create through resume, and the controller is kept so the activity can be
        // paused later.
        val controller = Robolectric.buildActivity(DrawActivity::class.java, intent).setup()
        return controller.get().also { controllers[it] = controller }
    }

    /** Two players search; both accept the partner and the theme. */
    protected fun matchPair(roomName: String? = null): Pair<DrawActivity, DrawActivity> {
        val alice = startFromTop("Alice", roomName)
        // Bob starts only once Alice is queued.
        waitFor("Alice searching") { server.searching() == 1 }
        val bob = startFromTop("Bob", roomName)
        // Each player accepts the partner dialog, then the theme dialog.
        for (player in listOf(alice, bob)) {
            waitForDialog(player, player.getString(R.string.search_done))
            clickDialog(player)
            clickDialog(player)
        }
        return alice to bob
    }

    /** A lone player's search runs out and a ghost partner plays with it. */
    protected fun startGhostRound(): DrawActivity {
        val player = startFromTop("Alice")
        waitFor("searching") { server.searching() == 1 }
        // Ten seconds alone end the search, and the partner message names DrawServer.GHOST_NAME.
        pass(10)
        waitForDialog(player, player.getString(R.string.search_done))
        assertEquals(player.getString(R.string.format_draw_partner, DrawServer.GHOST_NAME), messageOf(player))
        clickDialog(player)
        clickDialog(player)
        return player
    }

    protected fun drawStroke(activity: Activity, y: Float = 40f) {
        val canvas = activity.findViewById<View>(R.id.drawView)
        val t = SystemClock.uptimeMillis()
        // One horizontal stroke from x 10 to 90 at height y; all three events share time t, and
        // none is recycled.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_UP to 90f)) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
    }

    /** The countdown runs out; the joined drawing comes back and each player opens the result. */
    protected fun playToResult(vararg players: DrawActivity) {
        // 31 seconds run the countdown out. Each player then waits for the completed dialog, which
        // comes only once the joined drawing is back, and opens the result.
        pass(31)
        for (player in players) {
            waitForDialog(player, player.getString(R.string.completed))
            clickDialog(player)
        }
    }
}
