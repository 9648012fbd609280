/*
 * Starts each app screen by asking the Navigator for a ready-made Intent and passing it to
 * Context.startActivity, so all extras and flags are decided in Navigator and this class only
 * supplies the context and arguments. There is one start method per screen, and callers never
 * build intents themselves. Methods whose Navigator intent lacks FLAG_ACTIVITY_NEW_TASK need an
 * Activity context, since Android rejects such starts from other contexts.
 */
package app.common

import android.content.Context
import android.net.Uri
import app.drawing.Drawing
import app.drawing.Room

/**
 * Holds no state besides the injected Navigator, so one instance can serve any number of screens.
 */
class ActivityLauncher(
    private val navigator: Navigator
) {
    fun startVerifyPhoneNumber(context: Context) {
        context.startActivity(navigator.createVerifyPhoneNumberIntent(context))
    }

    fun startBlocks(context: Context) {
        context.startActivity(navigator.createBlocksIntent(context))
    }

    fun startCreateRoom(context: Context) {
        context.startActivity(navigator.createCreateRoomIntent(context))
    }

    fun startDarkSide(context: Context) {
        context.startActivity(navigator.createDarkSideIntent(context))
    }

    fun startDarkSideUserGallery(context: Context, targetUserId: String) {
        context.startActivity(navigator.createDarkSideUserGalleryIntent(context, targetUserId))
    }

    fun startDonate(context: Context) {
        context.startActivity(navigator.createDonateIntent(context))
    }

    /**
     * Unlike startTop, roomName here is non-null and is always written to the intent, together
     * with previousClassName, unchanged.
     */
    fun startDraw(context: Context, roomName: String, previousClassName: String) {
        context.startActivity(navigator.createDrawIntent(context, roomName, previousClassName))
    }

    /**
     * The drawing, its index and the target-user flag each go into their own extra of a single
     * intent.
     */
    fun startDrawDetail(
        context: Context,
        drawing: Drawing,
        index: Int,
        isTargetUser: Boolean,
    ) {
        context.startActivity(
            navigator.createDrawDetailIntent(context, drawing, index, isTargetUser)
        )
    }

    fun startDrawThemeHistory(context: Context) {
        context.startActivity(navigator.createDrawThemeHistoryIntent(context))
    }

    fun startHiddenGallery(context: Context) {
        context.startActivity(navigator.createHiddenGalleryIntent(context))
    }

    fun startLicense(context: Context) {
        context.startActivity(navigator.createLicenseIntent(context))
    }

    fun startLikeGallery(context: Context) {
        context.startActivity(navigator.createLikeGalleryIntent(context))
    }

    fun startPhoneNumberSignIn(context: Context) {
        context.startActivity(navigator.createPhoneNumberSignInIntent(context))
    }

    fun startPremiumPlan(context: Context) {
        context.startActivity(navigator.createPremiumPlanIntent(context))
    }

    fun startPrivacyPolicy(context: Context) {
        context.startActivity(navigator.createPrivacyPolicyIntent(context))
    }

    fun startProfile(context: Context) {
        context.startActivity(navigator.createProfileIntent(context))
    }

    fun startQuiz(context: Context) {
        context.startActivity(navigator.createQuizIntent(context))
    }

    fun startRoom(context: Context) {
        context.startActivity(navigator.createRoomIntent(context))
    }

    fun startRooms(context: Context, targetUserId: String) {
        context.startActivity(navigator.createRoomsIntent(context, targetUserId))
    }

    fun startRoomGallery(context: Context, room: Room) {
        context.startActivity(navigator.createRoomGalleryIntent(context, room))
    }

    fun startSetting(context: Context) {
        context.startActivity(navigator.createSettingIntent(context))
    }

    /**
     * The context is used only to launch, because the share intent is implicit and built without
     * it; the system picks the receiving app, and the URI read grant travels with the intent.
     */
    fun startShare(context: Context, shareMessage: String, uri: Uri, type: String?) {
        context.startActivity(navigator.createShareIntent(shareMessage, uri, type))
    }

    fun startSignUp(context: Context) {
        context.startActivity(navigator.createSignUpIntent(context))
    }

    fun startSplash(context: Context) {
        context.startActivity(navigator.createSplashIntent(context))
    }

    fun startTargetGallery(context: Context, toUserId: String, toUserName: String) {
        context.startActivity(navigator.createTargetGalleryIntent(context, toUserId, toUserName))
    }

    fun startThemeGallery(context: Context, theme: String, localizedTheme: String) {
        context.startActivity(navigator.createThemeGalleryIntent(context, theme, localizedTheme))
    }

    /**
     * roomName defaults to null, in which case Navigator adds no room extra; the top screen is
     * started as the root of a cleared task.
     */
    fun startTop(context: Context, roomName: String? = null) {
        context.startActivity(navigator.createTopIntent(context, roomName))
    }
}
