/*
 * Opens Settings through Top, taps the licence row and the privacy policy row, and checks that
 * each screen shows the text held in its resources. Every test starts from resetStandIns.
 */
package kk.draw.together.settings

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.LicenseActivity
import kk.draw.together.presentation.ui.activity.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The licences and the privacy policy, opened from the settings. */
@RunWith(RobolectricTestRunner::class)
class LicencesTest {
    @Before
    fun reset() = resetStandIns()

    @Test
    fun licencesListEveryLibrary() {
        val licences = tapTo(openSettings().get(), R.id.license, LicenseActivity::class.java)
        val titles = licences.resources.getStringArray(R.array.license_titles)
        val list = licences.findViewById<RecyclerView>(R.id.recyclerView)
        // The list fills only after a layout pass on the main looper, so the test waits until at
        // least one row is attached before it reads any holder.
        idleUntil { list.childCount > 0 }
        // There is one row per title: the adapter count must equal the length of license_titles,
        // and row 0 must pair the first title with the first entry of license_contents.
        assertEquals(titles.size, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(titles[0], first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(licences.resources.getStringArray(R.array.license_contents)[0], first.findViewById<TextView>(R.id.content).text.toString())
    }

    @Test
    fun privacyPolicyShowsItsPage() {
        val policy = tapTo(openSettings().get(), R.id.privacyPolicy, PrivacyPolicyActivity::class.java)
        // The page is reached by position: the first child of the content frame, then that child's
        // first child, which must be a TextView holding privacy_policy_text.
        val page = (policy.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertEquals(policy.getString(R.string.privacy_policy_text), page.text.toString())
    }
}
