/*
 * Helpers the tests share: one clears global Firebase, billing and file-provider state between
 * tests, one pumps the main looper until a condition holds, and one builds a premium Purchase from
 * JSON with its flags as parameters.
 */
package kk.draw.together

import android.os.Looper
import androidx.core.content.FileProvider
import billing.AdGate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Empties the stand-ins between tests: no user, no data, no purchase; and FileProvider's roots. */
fun resetStandIns() {
    // FileProvider keeps its roots in a static cache, while each test has its own data dir
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    FirebaseAuth.resetForTests()
    FirebaseFirestore.resetForTests()
    BillingClient.clearPurchasesForTest()
    // The ad gate's purchase is cleared separately from the billing client's purchases.
    AdGate.updatePurchase(null)
}

/** Runs the main looper, letting background work deliver, until [done] holds (or fails after 5 s). */
fun idleUntil(done: () -> Boolean) {
    // The deadline is 5000 ms after the first call. Each round idles, checks, asserts that time
    // remains and then sleeps 10 ms, so a condition that holds after the first idle returns at
    // once.
    val end = System.currentTimeMillis() + 5_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        // The sleep gives other threads time to post their results before the next idle.
        Thread.sleep(10)
    }
}

/** A premium subscription as Play would report it. */
fun premiumPurchase(acknowledged: Boolean = true, autoRenewing: Boolean = true) = Purchase(
    """{"productId":"premium","purchaseToken":"token","autoRenewing":$autoRenewing,"acknowledged":$acknowledged}""", ""
)
