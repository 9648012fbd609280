package kk.draw.together.settings

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile: renaming oneself from the settings' name row. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Before
    fun reset() = resetStandIns()

    private fun submit(profile: ProfileActivity, name: String) {
        profile.findViewById<EditText>(R.id.editTextProfile).setText(name)
        profile.findViewById<View>(R.id.buttonProfileUpdate).performClick()
    }

    private fun storedName(): Any? {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        return FirebaseFirestore.getInstance().collection("users").document(uid).get().result.get("displayName")
    }

    @Test
    fun renamingUpdatesTheAuthNameAndTheUserDocument() {
        val controller = openSettings("Alice")
        val profile = tapTo(controller.get(), R.id.containerUserName, ProfileActivity::class.java)
        assertEquals("Alice", profile.findViewById<EditText>(R.id.editTextProfile).text.toString())

        // Leading and trailing spaces are dropped, so "  Bob " is stored as "Bob". The test waits
        // until the screen finishes, which marks the save as done.
        submit(profile, "  Bob ")
        idleUntil { profile.isFinishing }
        assertEquals("Bob", FirebaseAuth.getInstance().currentUser!!.displayName)
        assertEquals("Bob", storedName())
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Besides the name, the update writes updatedAt as a Firestore Timestamp.
        assertTrue(FirebaseFirestore.getInstance().collection("users").document(uid).get().result.get("updatedAt") is Timestamp)

        controller.pause().stop().restart().start().resume()
        assertText("Bob", controller.get(), R.id.textViewSettingUserName)
    }

    @Test
    fun rejectedNamesShowTheirErrorAndChangeNothing() {
        val profile = tapTo(openSettings("Alice").get(), R.id.containerUserName, ProfileActivity::class.java)
        val layout = profile.findViewById<TextInputLayout>(R.id.textInputLayoutProfile)
        val cases = listOf(
            "   " to R.string.error_sign_up_empty,
            "abcdefghijklm" to R.string.error_sign_up_over,
            "my sex name" to R.string.error_sign_up_sexual,
            "死ね" to R.string.error_sign_up_violence,
        )
        for ((name, error) in cases) {
            // The error is cleared first so that idleUntil waits for this case's error, not the
            // one left by the previous case.
            layout.error = null
            submit(profile, name)
            idleUntil { layout.error != null }
            // The input is passed as the failure message, so a failing assertion names the case
            // that failed.
            assertEquals(name, profile.getString(error), layout.error.toString())
        }
        // No case closes the screen or changes the name held in auth or in the stored document.
        assertFalse(profile.isFinishing)
        assertEquals("Alice", FirebaseAuth.getInstance().currentUser!!.displayName)
        assertEquals("Alice", storedName())
    }
}
