/*
 * Helpers for turning a view into a bitmap, stacking a banner image under a bitmap, hiding the
 * soft keyboard, showing a short snackbar and loading an AdMob banner. The bitmap helpers catch
 * Exception and OutOfMemoryError and return null instead of throwing, so callers must handle a
 * null result. appendBanner relies on the private scaleBitmap to fit the banner to the given width
 * before drawing.
 */
package app.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import billing.AdGate as AdConfig
import billing.AdGate
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.snackbar.Snackbar

/**
 * Example: a 1080x1920 bitmap with a 540x100 banner and width 1080 scales the banner to 1080x200
 * and yields 1080x2120. The output keeps this bitmap's width whatever width is passed, and on
 * success the banner argument is recycled, so the caller must not use it afterwards.
 */
fun Bitmap.appendBanner(banner: Bitmap, width: Int): Bitmap? {
    try {
        val scaledBanner = scaleBitmap(banner, width) ?: return null
        val output = Bitmap.createBitmap(
            this.width, this.height + scaledBanner.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        canvas.drawBitmap(this, 0f, 0f, null)
        canvas.drawBitmap(scaledBanner, 0f, this.height.toFloat(), null)
        banner.recycle()
        return output
    } catch (e: Exception) {
        return null
    } catch (e: OutOfMemoryError) {
        return null
    }
}

fun View.createViewBitmap(): Bitmap? {
    return try {
        // The drawing cache is copied before it is disabled, because disabling it releases the
        // cached bitmap.
        isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(drawingCache)
        isDrawingCacheEnabled = false
        bitmap
    } catch (e: Exception) {
        null
    }
}

fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(windowToken, 0)
}

fun AdView.loadBannerAd() {
    // No ads are requested while the gate reports a value
    if (AdGate.adFreeStatus() != null) return
    val adView = this
    // Visibility follows the load result: the view is shown when an ad loads and hidden when it
    // fails.
    adView.adListener = object : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            adView.isVisible = false
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            adView.isVisible = true
        }
    }
    try {
        val bundle = Bundle()
        // Passed to the AdMob adapter as a network extra to cap ad content at the G rating.
        bundle.putString("max_ad_content_rating", "G")
        val request = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
        if (AdConfig.isTestMode()) {
            adView.adUnitId = "ca-app-pub-3940256099942544/6300978111"
        }
        adView.loadAd(request.build())
    } catch (e: Exception) {
        // do nothing
    } catch (e: OutOfMemoryError) {
        System.gc()
    }
}

/**
 * Height keeps the aspect ratio and is truncated to an int; for example, 540x75 scaled to width
 * 1000 gives a ratio of about 1.852 and a height of 138.
 */
private fun scaleBitmap(bitmap: Bitmap, width: Int): Bitmap? {
    return try {
        val ratio = width.toFloat() / bitmap.width.toFloat()
        val height = (bitmap.height * ratio).toInt()
        Bitmap.createScaledBitmap(bitmap, width, height, true)
    } catch (e: Exception) {
        null
    } catch (e: OutOfMemoryError) {
        null
    }
}

fun ViewGroup.showSnackbar(resId: Int) {
    Snackbar
        .make(this, resId, Snackbar.LENGTH_SHORT)
        .show()
}
