/*
 * Follows the app from its launcher intent under Robolectric. The splash must finish and start
 * exactly one next activity, which is then built with that same intent. Both tests share
 * startFromLauncher, and the reset before each test leaves the user signed out unless the test
 * signs in.
 */
package kk.draw.together

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kk.draw.together.presentation.ui.activity.SignUpActivity
import kk.draw.together.presentation.ui.activity.SplashActivity
import kk.draw.together.presentation.ui.activity.TopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher's splash sends a new user to sign-up and a signed-in user to Top. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun signOut() {
        // Both are cleared before every test, so a sign-in in one test cannot carry over into
        // another.
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
    }

    private fun startFromLauncher(): Activity {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is DrawTogetherApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Checks that the manifest's launcher entry is the splash before building the splash with
        // that same intent.
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // setup has run the whole creation, so a splash that did not finish itself fails here.
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        // The target class is loaded by name, so whatever activity the splash chose can be built
        // with the intent it sent.
        @Suppress("UNCHECKED_CAST")
        val target = Class.forName(next.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(target, next).setup().get()
    }

    @Test
    fun newUserIsTakenToSignUp() {
        assertTrue(startFromLauncher() is SignUpActivity)
    }

    @Test
    fun signedInUserIsTakenToTop() {
        // Signing in before the launch is the only difference between the two tests, and it
        // switches the result from sign-up to Top.
        FirebaseAuth.getInstance().signInAnonymously()
        assertTrue(startFromLauncher() is TopActivity)
    }
}
