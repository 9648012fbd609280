/*
 * Builds every Intent the app navigates with, pairing each screen's Activity class with the extras
 * it reads; ActivityLauncher turns most of these into startActivity calls. Extras are written
 * through put helpers, so the receiving screen must read them with the matching getters for the
 * keys to agree. Entry screens such as top, sign-up and splash replace the whole back stack, while
 * the share intent is implicit and left for the system to route.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.drawing.Drawing
import app.drawing.Room
import app.extensions.putDrawing
import app.extensions.putIndex
import app.extensions.putIsTargetUser
import app.extensions.putLocalizedTheme
import app.extensions.putPreviousClassName
import app.extensions.putRoom
import app.extensions.putRoomName
import app.extensions.putTargetUserName
import app.extensions.putTheme
import app.extensions.putUserId
import kk.draw.together.presentation.ui.activity.BlocksActivity
import kk.draw.together.presentation.ui.activity.CreateRoomActivity
import kk.draw.together.presentation.ui.activity.DarkSideActivity
import kk.draw.together.presentation.ui.activity.DarkSideUserGalleryActivity
import kk.draw.together.presentation.ui.activity.DonateActivity
import kk.draw.together.presentation.ui.activity.DrawActivity
import kk.draw.together.presentation.ui.activity.DrawDetailActivity
import kk.draw.together.presentation.ui.activity.DrawThemeHistoryActivity
import kk.draw.together.presentation.ui.activity.GalleryActivity
import kk.draw.together.presentation.ui.activity.HiddenDetailActivity
import kk.draw.together.presentation.ui.activity.HiddenGalleryActivity
import kk.draw.together.presentation.ui.activity.LicenseActivity
import kk.draw.together.presentation.ui.activity.LikeGalleyActivity
import kk.draw.together.presentation.ui.activity.MyGalleryActivity
import kk.draw.together.presentation.ui.activity.PhoneNumberSignInActivity
import kk.draw.together.presentation.ui.activity.PremiumPlanActivity
import kk.draw.together.presentation.ui.activity.PrivacyPolicyActivity
import kk.draw.together.presentation.ui.activity.ProfileActivity
import kk.draw.together.presentation.ui.activity.QuizActivity
import kk.draw.together.presentation.ui.activity.RoomActivity
import kk.draw.together.presentation.ui.activity.RoomGalleryActivity
import kk.draw.together.presentation.ui.activity.RoomsActivity
import kk.draw.together.presentation.ui.activity.SettingActivity
import kk.draw.together.presentation.ui.activity.SignUpActivity
import kk.draw.together.presentation.ui.activity.SplashActivity
import kk.draw.together.presentation.ui.activity.TargetGalleryActivity
import kk.draw.together.presentation.ui.activity.ThemeGalleryActivity
import kk.draw.together.presentation.ui.activity.TopActivity
import kk.draw.together.presentation.ui.activity.VerifyPhoneNumberActivity

/**
 * Stateless: each call returns a fresh Intent, so callers may change one without affecting
 * another.
 */
class Navigator {
    /**
     * Carries the target user's id and name as two separate extras; the user id goes through the
     * same helper used by the rooms and dark-side gallery intents.
     */
    fun createTargetGalleryIntent(context: Context, toUserId: String, toUserName: String): Intent {
        return Intent(context, TargetGalleryActivity::class.java).apply {
            putUserId(userId = toUserId)
            putTargetUserName(name = toUserName)
        }
    }

    /**
     * Two strings go into two extras: theme through the theme helper and localizedTheme through
     * the localized-theme helper, whose parameter is named theme.
     */
    fun createThemeGalleryIntent(context: Context, theme: String, localizedTheme: String): Intent {
        return Intent(context, ThemeGalleryActivity::class.java).apply {
            putTheme(theme)
            putLocalizedTheme(theme = localizedTheme)
        }
    }

    fun createTopIntent(context: Context, roomName: String?): Intent {
        return Intent(context, TopActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK wipes the existing task and makes the top screen
            // its root, so Back from it leaves the app rather than returning to the launching
            // screen. NEW_TASK also lets a non-Activity context start it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // The room extra is left out entirely rather than stored as null, so the receiver must
            // treat its absence as no room.
            if (roomName != null) {
                putRoomName(roomName)
            }
        }
    }

    fun createVerifyPhoneNumberIntent(context: Context): Intent {
        return Intent(context, VerifyPhoneNumberActivity::class.java)
    }

    fun createBlocksIntent(context: Context): Intent {
        return Intent(context, BlocksActivity::class.java)
    }

    fun createCreateRoomIntent(context: Context): Intent {
        return Intent(context, CreateRoomActivity::class.java)
    }

    fun createDarkSideIntent(context: Context): Intent {
        return Intent(context, DarkSideActivity::class.java)
    }

    fun createDarkSideUserGalleryIntent(context: Context, targetUserId: String): Intent {
        return Intent(context, DarkSideUserGalleryActivity::class.java).apply {
            putUserId(userId = targetUserId)
        }
    }

    fun createDonateIntent(context: Context): Intent {
        return Intent(context, DonateActivity::class.java)
    }

    fun createDrawIntent(context: Context, roomName: String, previousClassName: String): Intent {
        return Intent(context, DrawActivity::class.java).apply {
            putRoomName(roomName)
            putPreviousClassName(previousClassName)
        }
    }

    fun createDrawDetailIntent(
        context: Context,
        drawing: Drawing,
        index: Int,
        isTargetUser: Boolean,
    ): Intent {
        // The whole Drawing travels as an extra, and intent extras are bounded by Android's
        // transaction buffer, so a large Drawing can make startActivity fail.
        return Intent(context, DrawDetailActivity::class.java).apply {
            putDrawing(drawing)
            putIndex(index)
            putIsTargetUser(isTargetUser)
        }
    }

    fun createDrawThemeHistoryIntent(context: Context): Intent {
        return Intent(context, DrawThemeHistoryActivity::class.java)
    }

    fun createGalleryIntent(context: Context): Intent {
        return Intent(context, GalleryActivity::class.java)
    }

    /**
     * Like the detail intent, this carries the whole drawing, but it has no index or target-user
     * flag.
     */
    fun createHiddenDetailIntent(context: Context, drawing: Drawing): Intent {
        return Intent(context, HiddenDetailActivity::class.java).apply {
            putDrawing(drawing)
        }
    }

    fun createHiddenGalleryIntent(context: Context): Intent {
        return Intent(context, HiddenGalleryActivity::class.java)
    }

    fun createLicenseIntent(context: Context): Intent {
        return Intent(context, LicenseActivity::class.java)
    }

    fun createLikeGalleryIntent(context: Context): Intent {
        return Intent(context, LikeGalleyActivity::class.java)
    }

    fun createMyGalleryIntent(context: Context, userId: String): Intent {
        return Intent(context, MyGalleryActivity::class.java).apply {
            putUserId(userId)
        }
    }

    fun createPhoneNumberSignInIntent(context: Context): Intent {
        return Intent(context, PhoneNumberSignInActivity::class.java)
    }

    fun createPremiumPlanIntent(context: Context): Intent {
        return Intent(context, PremiumPlanActivity::class.java)
    }

    fun createPrivacyPolicyIntent(context: Context): Intent {
        return Intent(context, PrivacyPolicyActivity::class.java)
    }

    fun createProfileIntent(context: Context): Intent {
        return Intent(context, ProfileActivity::class.java)
    }

    fun createQuizIntent(context: Context): Intent {
        return Intent(context, QuizActivity::class.java)
    }

    fun createRoomIntent(context: Context): Intent {
        return Intent(context, RoomActivity::class.java)
    }

    fun createRoomGalleryIntent(context: Context, room: Room): Intent {
        return Intent(context, RoomGalleryActivity::class.java).apply {
            putRoom(room)
        }
    }

    fun createRoomsIntent(context: Context, targetUserId: String): Intent {
        return Intent(context, RoomsActivity::class.java).apply {
            putUserId(userId = targetUserId)
        }
    }

    fun createSettingIntent(context: Context): Intent {
        return Intent(context, SettingActivity::class.java)
    }

    /**
     * Implicit ACTION_SEND with no component, so no Context is needed. The message goes in
     * EXTRA_TEXT and the file in EXTRA_STREAM.
     */
    fun createShareIntent(shareMessage: String, uri: Uri, type: String?): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            this.type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareMessage)
            putExtra(Intent.EXTRA_STREAM, uri)
            // setDataAndType replaces the text/plain set above, so the final MIME type is the type
            // argument, which may be null; the uri also becomes the intent data.
            setDataAndType(uri, type)
            // Grants the receiving app temporary read access to the content URI; without it the
            // other app could not open a FileProvider URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    fun createSignUpIntent(context: Context): Intent {
        return Intent(context, SignUpActivity::class.java).apply {
            // Same back-stack reset as the top intent: sign-up becomes the only screen in a new
            // task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    fun createSplashIntent(context: Context): Intent {
        return Intent(context, SplashActivity::class.java).apply {
            // Splash also starts a fresh task, dropping every screen beneath it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }
}
