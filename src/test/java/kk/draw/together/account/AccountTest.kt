/*
 * Drives the account screens from start to finish under Robolectric. Each test starts at the
 * splash with the launcher intent and builds whatever activity it started. It then types into
 * views, clicks, and idles the main looper before checking Firebase state, error texts, dialogs
 * and the next started activity. The helpers build on one another: launch hands the splash to
 * next, signUpError and send fill a field, click and idle, and phoneSignIn follows the sign-up
 * screen's link to the phone screen.
 */
package kk.draw.together.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.PhoneNumberSignInActivity
import kk.draw.together.presentation.ui.activity.SignUpActivity
import kk.draw.together.presentation.ui.activity.SplashActivity
import kk.draw.together.presentation.ui.activity.TopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** Sign-up, phone sign-in and Top's name prompt, started from the launcher as the app runs them. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun reset() {
        // Runs before every test, so each one starts signed out with an empty Firestore; the Top
        // test signs in on purpose afterwards.
        FirebaseAuth.resetForTests()
        FirebaseFirestore.resetForTests()
    }

    /**
     * This runs only work already queued on the main looper; results coming from other threads
     * need a polling loop like the one in the first test.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Builds the activity the given one started last. */
    private fun next(from: Activity): Activity {
        // nextStartedActivity removes the intent it returns, so a second call on the same activity
        // sees the following start, or null.
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull(intent)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The splash itself is never returned: the result is whatever screen the splash started.
        return next(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())
    }

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /**
     * Throws ClassCastException if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Each call replaces the field's text and reads the layout's error after idling; null means no
     * error was set.
     */
    private fun signUpError(signUp: Activity, name: String): CharSequence? {
        signUp.view<TextInputEditText>(R.id.editTextSignUp).setText(name)
        signUp.view<View>(R.id.buttonSignUp).performClick()
        idle()
        return signUp.view<TextInputLayout>(R.id.textInputLayoutSignUp).error
    }

    @Test
    fun newUserSignsUpAndTopShowsTheName() {
        val signUp = launch() as SignUpActivity
        // The spaces around the name are typed on purpose: the later checks expect the trimmed
        // name in Auth, Firestore and Top.
        signUp.view<TextInputEditText>(R.id.editTextSignUp).setText("  Alice ")
        signUp.view<View>(R.id.buttonSignUp).performClick()
        // the sign-up runs on Dispatchers.IO
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(signUp).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            idle(); Thread.sleep(10)
        }
        assertTrue(signUp.isFinishing)
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("Alice", user.displayName)
        val doc = FirebaseFirestore.getInstance().collection("users").document(user.uid).get().result
        // Firestore gives whole numbers back as Long, hence 0L. The assertion also requires
        // exactly these four fields in the user document.
        assertEquals(mapOf("score" to 0L, "type" to "S", "playCount" to 0L, "displayName" to "Alice"), doc.data)
        val top = next(signUp) as TopActivity
        assertEquals("Hi, Alice", top.view<TextView>(R.id.textViewTopUserName).text.toString())
        // No name prompt should be showing, because sign-up has already set the display name.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
    }

    @Test
    fun signUpShowsEachRejectedNameAndSignsNobodyIn() {
        val signUp = launch()
        // The limit is read from resources, so the too-long case is always max + 1 characters, one
        // past whatever the limit is.
        val max = signUp.resources.getInteger(R.integer.name_max_length)
        // A name of only spaces counts as empty once it is trimmed.
        assertEquals("Please enter something.", signUpError(signUp, "   "))
        assertEquals("That is too long.", signUpError(signUp, "a".repeat(max + 1)))
        // The spaced-out word is still rejected, so matching ignores spaces; the next line checks
        // a violent word.
        assertEquals("That contains a word that cannot be used.", signUpError(signUp, "s e x"))
        assertEquals("That contains a violent word that cannot be used.", signUpError(signUp, "死ね"))
        // After four rejections nobody is signed in, and the screen has neither finished nor
        // started another screen.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(shadowOf(signUp).nextStartedActivity)
        assertFalse(signUp.isFinishing)
    }

    private fun phoneSignIn(): PhoneNumberSignInActivity {
        val signUp = launch()
        signUp.view<View>(R.id.textViewLoginPreviousAccount).performClick()
        return next(signUp) as PhoneNumberSignInActivity
    }

    private fun PhoneNumberSignInActivity.send(text: String, button: Int) {
        view<TextInputEditText>(R.id.editTextPhoneNumberSignIn).setText(text)
        view<View>(button).performClick()
        idle()
    }

    @Test
    fun phoneSignInReachesTopWithTheTaskCleared() {
        val phone = phoneSignIn()
        // The country at index 0 supplies the prefix that the final phone-number assertion expects
        // before the typed digits.
        phone.view<CountryCodePicker>(R.id.ccp).setSelection(0) // JP +81
        phone.send("9012345678", R.id.buttonSendPhoneNumber)
        // The code button becomes visible only after the number has been accepted.
        assertEquals(View.VISIBLE, phone.view<View>(R.id.buttonSendCode).visibility)
        phone.send("123456", R.id.buttonSendCode)
        // The flow stops at a dialog, and Top starts only after its positive button is pressed.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The stored number is the picker's country code followed by the typed digits.
        assertEquals("+819012345678", FirebaseAuth.getInstance().currentUser!!.phoneNumber)
        val top = shadowOf(phone).nextStartedActivity
        assertEquals(TopActivity::class.java.name, top.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so going back from Top cannot return
        // to the splash, sign-up or phone screens.
        assertTrue(top.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(phone.isFinishing)
    }

    @Test
    fun phoneSignInShowsItsErrors() {
        val phone = phoneSignIn()
        // Empty input is caught on the screen itself, as a field error rather than a dialog.
        phone.send("", R.id.buttonSendPhoneNumber)
        assertEquals("Please enter something.", phone.view<TextInputLayout>(R.id.textInputLayoutPhoneNumberSignIn).error)
        // the stand-in refuses a number that is not all digits
        phone.send("90-1234", R.id.buttonSendPhoneNumber)
        assertEquals("The phone number or the code is not valid.", latestDialog().message())
        // The send button is enabled again after the failure, so the user can retry.
        assertTrue(phone.view<View>(R.id.buttonSendPhoneNumber).isEnabled)
        // too many requests: the stand-in never answers so, so it is handed to the screen's callback
        val callbackType = Class.forName(PhoneNumberSignInActivity::class.java.name + "\$RetrievalCallback")
        val callback = callbackType.declaredConstructors.single().apply { isAccessible = true }
            .newInstance(phone) as PhoneAuthProvider.OnVerificationStateChangedCallbacks
        callback.onVerificationFailed(FirebaseTooManyRequestsException("quota"))
        assertEquals("Too many requests. Please try again later.", latestDialog().message())
        // A valid number goes first, so the two-digit code reaches the code check rather than the
        // number check.
        phone.send("9012345678", R.id.buttonSendPhoneNumber)
        phone.send("12", R.id.buttonSendCode)
        assertEquals("The verification code is not valid.", latestDialog().message())
        assertNull(FirebaseAuth.getInstance().currentUser)
        // After a wrong code nobody is signed in, the code button stays usable and no screen has
        // started.
        assertTrue(phone.view<View>(R.id.buttonSendCode).isEnabled)
        assertNull(shadowOf(phone).nextStartedActivity)
    }

    @Test
    fun topAsksForAMissingNameAndSavesIt() {
        // The anonymous user has no display name, which makes Top open the name prompt.
        FirebaseAuth.getInstance().signInAnonymously()
        val top = launch() as TopActivity
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        val save = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        save.performClick()
        // Saving an empty name keeps the dialog open with a field error instead of dismissing it.
        assertEquals("Please enter something.", dialog.findViewById<TextInputLayout>(R.id.textInputLayoutDisplayName)!!.error)
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextInputEditText>(R.id.editTextDisplayName)!!.setText("Bob")
        save.performClick()
        idle()
        // The dialog closes only after the name is saved, and both Auth and Top's greeting show
        // the saved name.
        assertFalse(dialog.isShowing)
        assertEquals("Bob", FirebaseAuth.getInstance().currentUser!!.displayName)
        assertEquals("Hi, Bob", top.view<TextView>(R.id.textViewTopUserName).text.toString())
    }
}
