/*
 * Robolectric tests of how premium status drives the screens: the premium plan button, the
 * donation list, the settings status text and the banner ads. Where a test needs a purchase, it
 * records it through AdGate.updatePurchase before building the activity, so the screen reads that
 * state during setup. The purchases come from the premiumPurchase helper, with its acknowledged
 * and autoRenewing flags varied per case.
 */
package kk.draw.together.premium

import android.view.View
import android.widget.TextView
import billing.AdGate
import com.google.android.gms.ads.AdView
import com.google.firebase.auth.FirebaseAuth
import kk.draw.together.R
import kk.draw.together.idleUntil
import kk.draw.together.premiumPurchase
import kk.draw.together.presentation.ui.activity.DonateActivity
import kk.draw.together.presentation.ui.activity.DrawThemeHistoryActivity
import kk.draw.together.presentation.ui.activity.PremiumPlanActivity
import kk.draw.together.presentation.ui.activity.SettingActivity
import kk.draw.together.resetStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @Before
    fun setUp() {
        // Every test starts with resetStandIns, followed by an anonymous sign-in through
        // FirebaseAuth.
        resetStandIns()
        FirebaseAuth.getInstance().signInAnonymously()
    }

    @Test
    fun premiumPlanWithoutProductOffersNothingToBuy() {
        val activity = Robolectric.buildActivity(PremiumPlanActivity::class.java).setup().get()
        val button = activity.findViewById<TextView>(R.id.buttonPremium)
        // The condition is already true, so the only effect is whatever idling idleUntil does
        // before it checks the condition.
        idleUntil { true }
        assertEquals(activity.getString(R.string.premium_price_button), button.text)
        assertTrue(button.isEnabled)
        button.performClick()
        // With no product offered, the click starts no activity and AdGate still reports no
        // premium.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(AdGate.isPremium)
    }

    @Test
    fun premiumPlanShowsAnAcknowledgedSubscriptionAsContracted() {
        // The acknowledged purchase is recorded before the activity exists, so setup shows it as
        // contracted and disables the button.
        AdGate.updatePurchase(premiumPurchase(acknowledged = true))
        val activity = Robolectric.buildActivity(PremiumPlanActivity::class.java).setup().get()
        val button = activity.findViewById<TextView>(R.id.buttonPremium)
        assertEquals(activity.getString(R.string.premium_contracted), button.text)
        assertFalse(button.isEnabled)
    }

    @Test
    fun donateWithoutProductsListsNone() {
        val activity = Robolectric.buildActivity(DonateActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The list turning VISIBLE is taken as the sign that loading has finished; only after that
        // is the empty adapter count meaningful.
        idleUntil { list.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun settingsStatusFollowsTheHeldPurchase() {
        // status builds a fresh SettingActivity on each call, so the text reflects the purchase
        // held at that moment rather than an update to a live screen.
        fun status(): String {
            val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            return activity.findViewById<TextView>(R.id.premiumStatus).text.toString()
        }
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // Three cases: no purchase gives uncontracted, a purchase that won't renew gives
        // cancellation, and an auto-renewing one gives contracted.
        assertEquals(context.getString(R.string.premium_uncontracted), status())
        AdGate.updatePurchase(premiumPurchase(autoRenewing = false))
        assertEquals(context.getString(R.string.premium_cancellation), status())
        AdGate.updatePurchase(premiumPurchase(autoRenewing = true))
        assertEquals(context.getString(R.string.premium_contracted), status())
    }

    @Test
    fun bannersLoadOnlyWithoutPremium() {
        // banner builds a new DrawThemeHistoryActivity on each call, so the second activity sees
        // the purchase recorded between the two calls.
        fun banner(): AdView {
            val activity = Robolectric.buildActivity(DrawThemeHistoryActivity::class.java).setup().get()
            return activity.findViewById(R.id.adView)
        }
        val free = banner()
        // For a free user the banner is expected to end up GONE.
        idleUntil { free.visibility == View.GONE }
        AdGate.updatePurchase(premiumPurchase())
        val premium = banner()
        idleUntil { true }
        // With premium, no ad listener is attached and the view keeps its VISIBLE state.
        assertNull(premium.adListener)
        assertEquals(View.VISIBLE, premium.visibility)
    }
}
