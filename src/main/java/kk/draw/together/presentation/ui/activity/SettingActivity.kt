/*
 * Runs the settings screen. It loads stored preferences into switches, seek bars and a column
 * spinner, and routes each row tap through ActivityLauncher. onResume refreshes the premium status
 * from BillingStore, and onStart refreshes the signed-in Firebase user's name and phone number.
 * Some values are saved at once by their listeners: sound effect, both volumes and gallery
 * columns. The BGM, vibration and room-id-during-matching switches are only written in onPause.
 * Logging out signs out of Firebase and opens the splash screen.
 */
package kk.draw.together.presentation.ui.activity

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import billing.AdGate as BillingStore
import com.google.firebase.auth.FirebaseAuth
import app.databinding.ActivitySettingBinding
import app.extensions.loadBannerAd
import app.extensions.openGooglePlay
import app.extensions.openGooglePlayPublisher
import app.extensions.openTwitterProfile
import app.extensions.shareText
import app.extensions.vibrate
import javax.inject.Inject
import kk.draw.together.DrawTogetherApplication
import kk.draw.together.R
import app.common.ActivityLauncher
import app.common.AppPreferences
import app.repository.UserRepository

class SettingActivity : Hilt_SettingActivity() {

    private val binding by lazy { ActivitySettingBinding.inflate(layoutInflater) }

    @Inject
    lateinit var preferencesManager: AppPreferences

    @Inject
    lateinit var accountManager: UserRepository

    @Inject
    lateinit var navigatorManager: ActivityLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupViews()
    }

    /**
     * Only these three switch states are saved here; the sound effect switch saves itself in its
     * own listener.
     */
    override fun onPause() {
        super.onPause()

        preferencesManager.setBgm(binding.switchSettingBGM.isChecked)
        preferencesManager.setVibration(binding.switchSettingVibrate.isChecked)
        preferencesManager.setHideRoomIdDuringMatching(binding.switchSettingRoomIdDuringMatching.isChecked)
    }

    /**
     * There are three outcomes. With no purchase the text is "uncontracted". With an auto-renewing
     * purchase it is "contracted". With a purchase that does not auto-renew it is "cancellation".
     */
    override fun onResume() {
        super.onResume()

        binding.premiumStatus.text =
            if (BillingStore.getPurchase() == null) {
                getString(R.string.premium_uncontracted)
            } else {
                // The purchase is read a second time, so the null check is repeated before
                // isAutoRenewing is used.
                val purchase = BillingStore.getPurchase()

                if (purchase != null && purchase.isAutoRenewing) {
                    getString(R.string.premium_contracted)
                } else {
                    getString(R.string.premium_cancellation)
                }
            }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a name or phone number changed on a screen opened from here
        // shows up when the user comes back.
        loadUserInfo()
    }


    private fun setupViews() {
        binding.adView.loadBannerAd()

        // The version text is filled with a fixed name and code through the format_version
        // pattern.
        binding.textViewSettingVersion.text = getString(R.string.format_version).format("5.4.0", 72)

        setupGalleryColumns()
        setupClickListeners()
        setupToggles()
        setupGalleryLongClick()
        setupSeekBars()
        setupVersionLongClick()
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.logout)
            .setMessage(R.string.logout_message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()

                // The dialog is dismissed first; signing out then launches the splash screen.
                // Cancel only dismisses.
                signOut()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun signOut() {
        // This clears the Firebase session before navigating. The activity itself is not finished
        // here.
        FirebaseAuth.getInstance().signOut()
        navigatorManager.startSplash(this)
    }

    private fun setupClickListeners() {
        binding.apply {
            matchingHistory.setOnClickListener { navigatorManager.startDrawThemeHistory(this@SettingActivity) }

            textViewSettingInherit.setOnClickListener { navigatorManager.startVerifyPhoneNumber(this@SettingActivity) }
            license.setOnClickListener { navigatorManager.startLicense(this@SettingActivity) }
            containerUserName.setOnClickListener { navigatorManager.startProfile(this@SettingActivity) }
            blocks.setOnClickListener { navigatorManager.startBlocks(this@SettingActivity) }
            likeGallery.setOnClickListener { navigatorManager.startLikeGallery(this@SettingActivity) }
            hiddenGallery.setOnClickListener { navigatorManager.startHiddenGallery(this@SettingActivity) }
            textViewSettingFollowTwitter.setOnClickListener { openTwitterProfile() }
            textViewSettingShareApp.setOnClickListener { shareText(getString(R.string.share_app_message)) }
            privacyPolicy.setOnClickListener { navigatorManager.startPrivacyPolicy(this@SettingActivity) }
            textViewSettingPublisherApps.setOnClickListener { openGooglePlayPublisher() }
            imageViewSettingPlay.setOnClickListener { openGooglePlay() }

            containerPremiumStatus.setOnClickListener { navigatorManager.startPremiumPlan(this@SettingActivity) }

            // The whole row forwards to the switch's performClick, so the switch toggles and its
            // listener runs just as if the switch had been tapped.
            containerSettingBGM.setOnClickListener { switchSettingBGM.performClick() }
            containerSettingSoundEffect.setOnClickListener { switchSettingSoundEffect.performClick() }
            containerSettingVibrate.setOnClickListener { switchSettingVibrate.performClick() }
            containerSettingRoomIdDuringMatching.setOnClickListener { switchSettingRoomIdDuringMatching.performClick() }

            containerSettingGalleyColumns.setOnClickListener { spinnerSettingGalleyColumns.performClick() }

            textViewSettingDonate.setOnClickListener { navigatorManager.startDonate(this@SettingActivity) }
        }
    }

    private fun setupVersionLongClick() {
        // isPremiumUser is checked once, during onCreate. A later change neither adds nor removes
        // this listener.
        if (isPremiumUser) {
            binding.textViewSettingVersion.setOnLongClickListener {
                navigatorManager.startDarkSide(this@SettingActivity)

                true
            }
        }
    }

    private fun setupSeekBars() {
        // The stored volume is a float and the seek bar uses tenths. For example 0.7 gives
        // progress 7, and 0.75 is truncated to 7. On release, progress 7 is saved as 0.7.
        val progressBgm = (10f * preferencesManager.bgmVolume).toInt()
        binding.seekBarBgmVolume.progress = progressBgm
        binding.seekBarBgmVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.apply {
                    preferencesManager.setBgmVolume(this.progress / 10.0f)
                }

                // Music is restarted only while the BGM switch is on, so moving the slider never
                // starts music that is switched off.
                if (binding.switchSettingBGM.isChecked) {
                    (application as DrawTogetherApplication).playMusic()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
        })

        // Uses the same tenths scale as BGM. This slider only saves its value and plays nothing.
        val progressEffect = (10f * preferencesManager.getSoundEffectVolume()).toInt()
        binding.seekBarSoundEffectVolume.progress = progressEffect
        binding.seekBarSoundEffectVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.apply {
                    preferencesManager.setSoundEffectVolume(this.progress / 10.0f)
                }
            }
        })
    }



    private fun setupGalleryColumns() {
        // Spinner positions map to entries of the gallery_columns array, and the stored value is
        // the column count, not the position. For example, with an array of [2, 3, 4] a stored 3
        // selects position 1, and picking position 2 stores 4.
        val galleryColumns = resources.getIntArray(R.array.gallery_columns)

        binding.apply {
            spinnerSettingGalleyColumns.setSelection(galleryColumns.indexOf(preferencesManager.galleryColumns))
            spinnerSettingGalleyColumns.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    preferencesManager.setGalleryColumns(galleryColumns[position])
                }
            }
        }
    }

    private fun setupToggles() {
        binding.apply {
            switchSettingBGM.isChecked = preferencesManager.isBgm
            // Plays or pauses music as soon as the switch changes. The setting itself is persisted
            // only in onPause.
            switchSettingBGM.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    (application as DrawTogetherApplication).playMusic()
                } else {
                    (application as DrawTogetherApplication).pauseMusic()
                }
            }

            switchSettingSoundEffect.isChecked = preferencesManager.isSoundEffect()
            // Saves the value immediately and plays a sample effect when the switch is turned on.
            switchSettingSoundEffect.setOnCheckedChangeListener { _, isChecked ->
                preferencesManager.setSoundEffect(isChecked)

                if (isChecked) {
                    (application as DrawTogetherApplication).playSoundEffect()
                }
            }

            switchSettingVibrate.isChecked = preferencesManager.isVibration()
            // Vibrates once when turned on as feedback. The value is saved in onPause.
            switchSettingVibrate.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    vibrate()
                }
            }

            // This switch has no listener; its state is written only in onPause.
            switchSettingRoomIdDuringMatching.isChecked = preferencesManager.isHideRoomIdDuringMatching()
        }
    }

    private fun setupGalleryLongClick() {
        // Returning true consumes the long press, so the normal click on the same image (opening
        // Google Play) does not also fire.
        binding.imageViewSettingPlay.setOnLongClickListener {
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate))

            true
        }
    }

    private fun loadUserInfo() {
        binding.textViewSettingUserName.text = FirebaseAuth.getInstance().currentUser?.displayName

        // This stays false when there is no user or no phone number, and the fallback block at the
        // end handles those cases.
        var isNumberSet = false

        val user = FirebaseAuth.getInstance().currentUser
        user?.apply {
            // Inside this apply, `this` is the phone number string, which is why the label is
            // assigned `this` and navigation needs the qualified this@SettingActivity.
            phoneNumber?.apply {
                // A non-empty number is shown and tapping it offers logout. An empty number shows
                // "unregistered", and tapping it opens phone verification.
                if (this.isNotEmpty()) {
                    isNumberSet = true

                    binding.textViewSettingUserPhoneNumber.text = this
                    binding.containerSettingUserPhoneNumber.setOnClickListener {
                        showLogoutDialog()
                    }
                } else {
                    binding.textViewSettingUserPhoneNumber.text = getString(R.string.phone_number_unregistered)
                    binding.containerSettingUserPhoneNumber.setOnClickListener {
                        navigatorManager.startVerifyPhoneNumber(this@SettingActivity)
                    }
                }
            }
        }

        // This covers a missing user or a null phone number and gives the same result as an empty
        // number.
        if (!isNumberSet) {
            binding.textViewSettingUserPhoneNumber.text = getString(R.string.phone_number_unregistered)

            binding.containerSettingUserPhoneNumber.setOnClickListener {
                navigatorManager.startVerifyPhoneNumber(this@SettingActivity)
            }
        }
    }

}
