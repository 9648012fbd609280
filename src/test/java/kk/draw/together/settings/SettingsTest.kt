package kk.draw.together.settings

import android.content.Intent
import android.media.MediaPlayer
import android.widget.SeekBar
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppPreferences
import billing.AdGate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kk.draw.together.DrawTogetherApplication
import kk.draw.together.R
import kk.draw.together.presentation.ui.activity.LikeGalleyActivity
import kk.draw.together.presentation.ui.activity.ProfileActivity
import kk.draw.together.presentation.ui.activity.SettingActivity
import kk.draw.together.presentation.ui.activity.VerifyPhoneNumberActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Settings: its preferences, its account rows and the links that leave the app. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun reset() = resetStandIns()

    @After
    fun noPremium() = resetStandIns()

    @Test
    fun musicSwitchPausesAndPlaysTheApplicationsPlayer() {
        val settings = openSettings().get()
        val app = settings.application as DrawTogetherApplication
        // The player is a private field of the application, reached by reflection. Its shadow
        // state is forced to STARTED so that the first tap has something to pause.
        val player = DrawTogetherApplication::class.java.getDeclaredField("player")
            .apply { isAccessible = true }.get(app) as MediaPlayer
        shadowOf(player).state = ShadowMediaPlayer.State.STARTED

        settings.findViewById<android.view.View>(R.id.containerSettingBGM).performClick()
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)
        settings.findViewById<android.view.View>(R.id.containerSettingBGM).performClick()
        // After the second tap, music is read back through isPlaying rather than through the
        // shadow state.
        assertTrue(player.isPlaying)
    }

    @Test
    fun preferencesAreKeptAndReadBackAndTheGalleryShowsTheColumns() {
        val controller = openSettings()
        val settings = controller.get()
        // Each row is clicked once, which flips the four switches from their defaults; the
        // read-back below expects false, false, false, true.
        for (id in listOf(R.id.containerSettingBGM, R.id.containerSettingSoundEffect,
            R.id.containerSettingVibrate, R.id.containerSettingRoomIdDuringMatching)) {
            settings.findViewById<android.view.View>(id).performClick()
        }
        for ((id, progress) in listOf(R.id.seekBarBgmVolume to 3, R.id.seekBarSoundEffectVolume to 5)) {
            val bar = settings.findViewById<SeekBar>(id)
            bar.progress = progress
            // Setting progress from code does not call onStopTrackingTouch, so the test calls it
            // as the end of a drag would. Progress 3 and 5 come back as volumes 0.3 and 0.5.
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        }
        settings.findViewById<Spinner>(R.id.spinnerSettingGalleyColumns).setSelection(2)
        // With a condition that is already true, this runs a single 20 ms round of the looper, so
        // the spinner's posted selection callback fires; position 2 is expected to be stored as 4
        // gallery columns.
        idleUntil { true }
        // Settings is destroyed before AppPreferences is read, to show that the values are already
        // stored and not held by the open screen.
        controller.pause().stop().destroy()

        val prefs = AppPreferences(settings)
        assertFalse(prefs.isBgm)
        assertFalse(prefs.isSoundEffect())
        assertFalse(prefs.isVibration())
        assertTrue(prefs.isHideRoomIdDuringMatching())
        assertEquals(0.3f, prefs.bgmVolume)
        assertEquals(0.5f, prefs.getSoundEffectVolume())
        assertEquals(4, prefs.galleryColumns)

        // A fresh Settings screen, built without going through Top, must show the same values it
        // was left with.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(listOf(false, false, false, true), listOf(R.id.switchSettingBGM, R.id.switchSettingSoundEffect,
            R.id.switchSettingVibrate, R.id.switchSettingRoomIdDuringMatching).map { again.findViewById<SwitchCompat>(it).isChecked })
        assertEquals(3, again.findViewById<SeekBar>(R.id.seekBarBgmVolume).progress)
        assertEquals(5, again.findViewById<SeekBar>(R.id.seekBarSoundEffectVolume).progress)
        assertEquals(2, again.findViewById<Spinner>(R.id.spinnerSettingGalleyColumns).selectedItemPosition)

        val liked = tapTo(again, R.id.likeGallery, LikeGalleyActivity::class.java)
        val grid = liked.findViewById<RecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager
        // The liked gallery opened from Settings lays out its grid with the stored column count.
        assertEquals(4, grid.spanCount)
    }

    @Test
    fun accountRowsShowTheUserThePremiumStatusAndTheVersion() {
        val controller = openSettings("Alice")
        val settings = controller.get()
        assertText("Alice", settings, R.id.textViewSettingUserName)
        assertText(settings.getString(R.string.phone_number_unregistered), settings, R.id.textViewSettingUserPhoneNumber)
        assertText(settings.getString(R.string.premium_uncontracted), settings, R.id.premiumStatus)
        assertText(settings.getString(R.string.format_version).format("5.4.0", 72), settings, R.id.textViewSettingVersion)

        // Both rows start their screens; tapTo fails if the expected activity was not started.
        tapTo(settings, R.id.containerUserName, ProfileActivity::class.java)
        tapTo(settings, R.id.containerSettingUserPhoneNumber, VerifyPhoneNumberActivity::class.java)

        val purchase = Purchase("""{"productId":"premium","purchaseToken":"t","autoRenewing":true,"acknowledged":true}""", "")
        BillingClient.setPurchasesForTest(listOf(purchase))
        AdGate.updatePurchase(purchase)
        controller.pause().resume()
        assertText(settings.getString(R.string.premium_contracted), settings, R.id.premiumStatus)
    }

    @Test
    fun linksThatLeaveTheAppStartTheirIntents() {
        val settings = openSettings().get()
        fun tap(id: Int): Intent {
            settings.findViewById<android.view.View>(id).performClick()
            // Each tap's intent is popped from the activity's queue of started intents and
            // compared by its action and its data or type.
            return shadowOf(settings).nextStartedActivity
        }
        val twitter = tap(R.id.textViewSettingFollowTwitter)
        assertEquals(Intent.ACTION_VIEW to settings.getString(R.string.scheme_twitter_user_profile), twitter.action to twitter.dataString)
        val share = tap(R.id.textViewSettingShareApp)
        assertEquals(Intent.ACTION_SEND to "text/plain", share.action to share.type)
        assertEquals(settings.getString(R.string.share_app_message), share.getStringExtra(Intent.EXTRA_TEXT))
        val publisher = tap(R.id.textViewSettingPublisherApps)
        assertEquals(Intent.ACTION_VIEW to settings.getString(R.string.scheme_google_play_publisher), publisher.action to publisher.dataString)
        val rate = tap(R.id.imageViewSettingPlay)
        assertEquals(Intent.ACTION_VIEW to settings.getString(R.string.scheme_google_play), rate.action to rate.dataString)
    }
}
