/*
 * Drives the phone-number screen reached from Settings: sending a number, sending the code, the
 * error dialogs and the time-out, and then the logout the row offers once a number is linked. The
 * private helpers type into the one input field, click a button and idle the main looper, so the
 * dialogs and visibility changes they cause can be read at once. Expected numbers are built from
 * the country picker's selected code with its plus sign, followed by the typed digits.
 */
package kk.draw.together.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.SplashActivity
import kk.draw.together.presentation.ui.activity.VerifyPhoneNumberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Linking a phone number from the settings' phone row, and the logout it then offers. */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberTest {
    @Before
    fun reset() = resetStandIns()

    /**
     * The same EditText takes both the number and the code; which step runs is chosen by the
     * button passed in.
     */
    private fun VerifyPhoneNumberActivity.send(input: String, button: Int) {
        findViewById<EditText>(R.id.editTextVerifyPhoneNumber).setText(input)
        findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The tests treat a visible buttonVerifyCode as the sign that the screen is on code entry
     * rather than number entry.
     */
    private fun VerifyPhoneNumberActivity.codeButtonShown() =
        findViewById<View>(R.id.buttonVerifyCode).visibility == View.VISIBLE

    @Test
    fun linkingANumberThenTheRowOffersLogout() {
        val controller = openSettings()
        val verify = tapTo(controller.get(), R.id.containerSettingUserPhoneNumber, VerifyPhoneNumberActivity::class.java)
        // This is read before sending, so the stored number must be this prefix followed by
        // 9012345678.
        val plus = verify.findViewById<com.rilixtech.widget.countrycodepicker.CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus
        verify.send("9012345678", R.id.buttonVerifyPhoneNumber)
        assertTrue(verify.codeButtonShown())
        // the code, typed after the auto-retrieval timeout, is still taken
        verify.findViewById<EditText>(R.id.editTextVerifyPhoneNumber).setText("123456")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(verify.codeButtonShown())
        verify.send("123456", R.id.buttonVerifyCode)
        assertEquals(verify.getString(R.string.phone_number_link_success), dialogMessage())
        pressOk()
        assertTrue(verify.isFinishing)
        assertEquals(plus + "9012345678", FirebaseAuth.getInstance().currentUser!!.phoneNumber)

        // The row is checked only after Settings has been stopped, restarted and resumed, as
        // happens when the verify screen on top of it closes.
        val settings = controller.pause().stop().restart().start().resume().get()
        assertText(plus + "9012345678", settings, R.id.textViewSettingUserPhoneNumber)
        // With a number linked, tapping the same row asks to log out, and OK signs the user out.
        settings.findViewById<View>(R.id.containerSettingUserPhoneNumber).performClick()
        pressOk()
        assertNull(FirebaseAuth.getInstance().currentUser)
        // a new task: the screens under the splash screen are cleared
        assertTrue(startNext(settings, SplashActivity::class.java).intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun statesAndHandledErrors() {
        val verify = tapTo(openSettings().get(), R.id.containerSettingUserPhoneNumber, VerifyPhoneNumberActivity::class.java)
        val layout = verify.findViewById<TextInputLayout>(R.id.textInputLayoutVerifyPhoneNumber)
        // An empty number is answered on the input layout rather than with a dialog.
        verify.send("", R.id.buttonVerifyPhoneNumber)
        assertEquals(verify.getString(R.string.error_sign_up_empty), layout.error.toString())

        // a number the service refuses: back to number entry with its message
        verify.send("90-1234", R.id.buttonVerifyPhoneNumber)
        assertEquals(verify.getString(R.string.error_verify_auth_invalid_credentials), dialogMessage())
        pressOk()
        assertFalse(verify.codeButtonShown())

        // a wrong code: the code entry stays with its message
        verify.send("9012345678", R.id.buttonVerifyPhoneNumber)
        // A two-digit code is refused as invalid credentials, and the screen keeps code entry so
        // the user can try again.
        verify.send("12", R.id.buttonVerifyCode)
        assertEquals(verify.getString(R.string.error_verify_auth_invalid_credentials), dialogMessage())
        pressOk()
        assertTrue(verify.codeButtonShown())
        // The anonymous user's phone number still compares equal to the empty string, so the wrong
        // code linked nothing.
        assertEquals("", FirebaseAuth.getInstance().currentUser!!.phoneNumber)

        // the code's time runs out: number entry again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertFalse(verify.codeButtonShown())
        assertText(verify.getString(R.string.phone_number_time_out), verify, R.id.textViewPhoneNumberSignInProgress)
    }

    @Test
    fun aUserWithANumberGetsItReplaced() {
        val first = tapTo(openSettings().get(), R.id.containerSettingUserPhoneNumber, VerifyPhoneNumberActivity::class.java)
        first.send("9000000001", R.id.buttonVerifyPhoneNumber)
        first.send("111111", R.id.buttonVerifyCode)
        pressOk()
        // The prefix is read from the first screen after its link and is reused for the second
        // number.
        val plus = first.findViewById<com.rilixtech.widget.countrycodepicker.CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus

        // A second verify screen is built directly, not from Settings, while the user already
        // holds the first number; the link succeeds and the new number replaces the old one.
        val again = org.robolectric.Robolectric.buildActivity(VerifyPhoneNumberActivity::class.java).setup().get()
        again.send("9000000002", R.id.buttonVerifyPhoneNumber)
        again.send("222222", R.id.buttonVerifyCode)
        assertEquals(again.getString(R.string.phone_number_link_success), dialogMessage())
        assertEquals(plus + "9000000002", FirebaseAuth.getInstance().currentUser!!.phoneNumber)
    }
}
