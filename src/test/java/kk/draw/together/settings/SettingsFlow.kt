/*
 * Shared helpers for the settings tests. openSettings prepares a signed-in user and walks from Top
 * to Settings. startNext and tapTo turn an intent that an activity started into a built activity.
 * idleUntil, dialogMessage and pressOk run the main looper so that posted work and dialogs are in
 * place before a test reads them.
 */
package kk.draw.together.settings

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.SettingActivity
import kk.draw.together.presentation.ui.activity.TopActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kk.draw.together.resetStandIns

/** Shared steps of the settings tests: the stand-ins reset, Top's settings button, the next screen. */
internal fun resetStandIns() {
    resetStandIns()
}

/** Runs the main looper (layout frames too) until [done] holds; work on Dispatchers.IO runs on real threads. */
internal fun idleUntil(done: () -> Boolean) {
    // There is a 10-second wall-clock cap. Each round runs 20 ms of looper time, checks the
    // condition, then sleeps 10 ms of real time so background threads can progress. Past the cap,
    // check throws IllegalStateException with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Signs in a user named [name] (auth and users/{uid}, as sign-up leaves them), opens Top and taps its settings button. */
internal fun openSettings(name: String = "Alice"): ActivityController<SettingActivity> {
    val user = FirebaseAuth.getInstance().signInAnonymously().result.user!!
    user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(name).build())
    FirebaseFirestore.getInstance().collection("users").document(user.uid)
        .set(hashMapOf("score" to 0L, "type" to "S", "playCount" to 0L, "displayName" to name))
    val top = Robolectric.buildActivity(TopActivity::class.java).setup().get()
    top.findViewById<View>(R.id.containerTopSetting).performClick()
    return startNext(top, SettingActivity::class.java)
}

/** Builds, the way the app starts it, the activity of class [type] that [from] started. */
internal fun <T : Activity> startNext(from: Activity, type: Class<T>): ActivityController<T> {
    // The looper is idled first so that any startActivity call posted by the click has been
    // recorded.
    shadowOf(Looper.getMainLooper()).idle()
    while (true) {
        // Each call pops one started intent. Intents for other classes are skipped, and an empty
        // queue fails the test with the name of the class it expected.
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("${type.simpleName} was not started")
        if (intent.component?.className == type.name) return Robolectric.buildActivity(type, intent).setup()
    }
}

/** Taps the view [id] of [activity] and builds the activity of class [type] it starts. */
internal fun <T : Activity> tapTo(activity: Activity, id: Int, type: Class<T>): T {
    activity.findViewById<View>(id).performClick()
    return startNext(activity, type).get()
}

internal fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The message of the dialog showing last. */
internal fun dialogMessage(): String {
    // The looper is idled first so that a dialog posted by the last click has been shown.
    shadowOf(Looper.getMainLooper()).idle()
    val dialog: Dialog = ShadowDialog.getLatestDialog()
    return dialog.findViewById<TextView>(android.R.id.message).text.toString()
}

/** Presses OK on the dialog showing last. */
internal fun pressOk() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    // The looper is idled after the click so the button's handler, and anything it posts, has run
    // before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
}

internal fun assertText(expected: String, activity: Activity, id: Int) = assertEquals(expected, activity.text(id))
