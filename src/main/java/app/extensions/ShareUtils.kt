/*
 * Context and Activity extension helpers that share rooms and text, open store, profile and
 * browser pages, show toasts and vibrate. Most of them wrap their platform call in try/catch and
 * drop the failure, and a few show an error toast instead. showShareDialog passes the chosen index
 * through onShareOptionSelected to either shareToLine or shareTextAndStream.
 */
package app.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.drawing.Room
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import kk.draw.together.R

/**
 * The deep link is the configured path plus a room_id query, so room id abc gives
 * <path>?room_id=abc. The returned Task finishes asynchronously, so callers must attach listeners
 * to get the short link. Android parameters use builder defaults, and iOS gets its bundle id and
 * App Store id from resources.
 */
fun Context.buildRoomShareLink(room: Room): Task<ShortDynamicLink> {
    val domain = getString(R.string.url_room_share_domain)
    val path = getString(R.string.url_room_share_deeplink)
    val deepLink = "$path?room_id=${room.id}"
    val iosAppStoreId = getString(R.string.ios_app_store_id)
    val iosBundleId = getString(R.string.ios_app_bundle_id)
    return FirebaseDynamicLinks.getInstance()
        .createDynamicLink()
        .setLink(Uri.parse(deepLink))
        .setDomainUriPrefix(domain)
        .setAndroidParameters(
            DynamicLink.AndroidParameters.Builder().build()
        )
        .setIosParameters(
            DynamicLink.IosParameters.Builder(iosBundleId)
                .setAppStoreId(iosAppStoreId)
                .build()
        )
        .setSocialMetaTagParameters(
            DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(getString(R.string.room_share_page_title))
                .setDescription(getString(R.string.room_share_page_description))
                .build()
        )
        .buildShortDynamicLink()
}

fun Context.formatUserNames(user1: String, user2: String): String {
    // If looking up or formatting the string throws, the names are joined with a colon instead,
    // e.g. "a" and "b" give "a:b".
    val userNames = try {
        getString(R.string.format_drawing_user_names, user1, user2)
    } catch (e: Exception) {
        "$user1:$user2"
    }
    return userNames
}

/**
 * 画面サイズ取得
 */
@Suppress("DEPRECATION")
fun Activity.getScreenSize(): Pair<Int, Int> {
    // defaultDisplay and Display.getSize are deprecated APIs, which is why the function suppresses
    // the warning. The pair is (width, height) in pixels.
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)
    val width = size.x
    val height = size.y
    return Pair(width, height)
}

fun Context.getCurrentUserName(): String {
    // Falls back to the empty_name resource when no user is signed in or the user has no display
    // name.
    return FirebaseAuth.getInstance().currentUser?.displayName ?: getString(R.string.empty_name)
}

/**
 * アプリで開く
 */
fun Context.openInCustomTab(url: String) {
    // Any failure to launch, such as having no browser, is ignored without feedback.
    try {
        CustomTabsIntent.Builder()
            .setShowTitle(true)
            .enableUrlBarHiding()
            .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .build()
            .launchUrl(this, Uri.parse(url))
    } catch (ignored: Exception) {
    }
}

/**
 * Lineでシェア
 */
fun Context.shareToLine(message: String) {
    try {
        // The message is percent-encoded so that spaces and reserved characters survive inside the
        // URI path.
        val action = "line://msg/text/${Uri.encode(message)}"
        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(action) })
    } catch (e: Exception) {
        showToastResource(R.string.error_share_app)
    }
}

/**
 * テキストのみをシェア
 */
fun Context.shareText(message: String) {
    try {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }
        // The intent is started directly, without a chooser, and errors are dropped silently.
        startActivity(intent)
    } catch (ignored: Exception) {
    }
}

/**
 * テキスト＆画像パスをシェア
 */
fun Context.shareTextAndStream(message: String, uri: Uri) {
    try {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
            putExtra(Intent.EXTRA_STREAM, uri)
            // setDataAndType replaces the text/plain type set above, so the final MIME type is
            // whatever the ContentResolver reports for the uri.
            val type = contentResolver.getType(uri)
            setDataAndType(uri, type)
            // Lets the receiving app read the content uri without holding its own permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(intent)
    } catch (e: Exception) {
    }
}

/**
 * 共有ダイアログ
 */
fun Context.showShareDialog(message: String, lineMessage: String, uri: Uri) {
    try {
        // The order matters: index 0 is LINE and index 1 is the other apps, matching the branches
        // in onShareOptionSelected.
        val options = arrayOf(getString(R.string.room_share_line), getString(R.string.room_share_other))
        AlertDialog.Builder(this).setItems(options) { di, i -> onShareOptionSelected(this, lineMessage, message, uri, di, i) }
                .show()
    } catch (e: Exception) {
        showToastResource(R.string.error_share_app)
    }
}

/**
 * An index other than 0 or 1 just dismisses the dialog.
 */
private fun onShareOptionSelected(context: Context, lineMessage: String, message: String, uri: Uri, di: DialogInterface, i: Int) {
    when (i) {
        0 -> context.shareToLine(lineMessage)
        1 -> context.shareTextAndStream(message, uri)
    }
    di.dismiss()
}

/**
 * トーストを出す
 */
fun Context.showToastResource(resourceId: Int) {
    // Errors while creating or showing the toast are swallowed.
    try {
        Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
    }
}

fun Context.showToast(message: String) {
    try {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
    }
}

fun Context.openGooglePlay() {
    // Only ActivityNotFoundException is caught here, so other exceptions reach the caller.
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(getString(R.string.scheme_google_play)) }
        startActivity(intent)
    } catch (ignored: ActivityNotFoundException) {
    }
}

fun Context.openGooglePlayPublisher() {
    // Only ActivityNotFoundException is caught here, so other exceptions reach the caller.
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(getString(R.string.scheme_google_play_publisher)) }
        startActivity(intent)
    } catch (ignored: ActivityNotFoundException) {
    }
}

fun Context.openTwitterProfile() {
    // Tries the app scheme first. If that throws, it opens the web URL, and a second failure is
    // ignored.
    try {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.scheme_twitter_user_profile)))
        startActivity(i)
    } catch (e1: Exception) {
        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_twitter_user_profile)))
            startActivity(i)
        } catch (e2: Exception) {
        }
    }
}

/**
 * バイブを鳴らす
 */
fun Context.vibrate(duration: Long = 0) {
    try {
        // A duration of zero or below uses the vibrate_duration_short resource, so vibrate() and
        // vibrate(-5) both use it, while vibrate(200) vibrates for 200 ms.
        val ms = if (duration > 0) duration else resources.getInteger(R.integer.vibrate_duration_short).toLong()
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Below API 26 the millisecond overload is used. From O onward it uses a one-shot
        // VibrationEffect at default amplitude.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            vibrator.vibrate(ms)
        } else {
            vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    } catch (ignored: Exception) {
    }
}
