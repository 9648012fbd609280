/*
 * Shared helpers for the gallery tests. putDrawing writes a complete drawing document, and
 * waitUntil drives the main looper until a condition holds. follow builds the activity that
 * another one just started, layOut gives a RecyclerView real children, and reshow replays a
 * fragment losing and regaining its view around a refresh. PREMIUM is a purchase that the room and
 * theme tests hand to BillingClient and AdGate to pass the premium gate.
 */
package kk.draw.together.galleries

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drawings as the app stores them; [extra] overrides or adds fields. */
internal fun putDrawing(id: String, created: Long, likes: Long = 0, extra: Map<String, Any> = emptyMap()) {
    // created becomes the createdAt seconds. Map.plus lets keys in extra replace the defaults; for
    // example, "theme" to "dog" makes a dog drawing. The defaults are theme "cat", drawn by u1 and
    // u2, unreported and unranked.
    FirebaseFirestore.getInstance().collection("drawings").document(id).set(mapOf(
        "users" to listOf("u1", "u2"), "user1Id" to "u1", "user2Id" to "u2", "user1Name" to "one", "user2Name" to "two",
        "theme" to "cat", "themes" to mapOf("en" to "cat", "ja" to "ねこ"), "createdAt" to Timestamp(created, 0),
        "likeCount" to likes, "likers" to listOf<String>(), "reported" to false, "reportCount" to 0,
        "dailyRanks" to listOf<String>(), "weeklyRanks" to listOf<String>(), "houseId" to "", "imageUrl" to "") + extra)
}

/** Idles the main looper until [done], giving Dispatchers.IO and paging threads time. */
internal fun waitUntil(done: () -> Boolean) {
    // The 10-second deadline makes check throw IllegalStateException("timed out"), failing the
    // test instead of hanging it.
    val end = System.currentTimeMillis() + 10_000
    // A condition that is already true returns without any idling.
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives work on other threads time to finish between looper runs.
        Thread.sleep(10)
    }
}

/** Builds the activity [from] started last, as the app built its intent. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Activity> follow(from: Activity): Pair<T, Intent> {
    // nextStartedActivity removes the intent from the shadow's queue, so each started activity is
    // followed once. If nothing was started, it is null and next.component throws.
    val next = shadowOf(from).nextStartedActivity
    val type = Class.forName(next.component!!.className) as Class<T>
    // The intent is returned as well, so callers can pass it to receiveResult.
    return Robolectric.buildActivity(type, next).setup().get() to next
}

/** Lays out [list] in a tall window so every loaded cell is bound and clickable. */
internal fun layOut(list: RecyclerView) {
    // The exact 1080 by 1920 pixel size gives the list a fixed window to fill.
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
}

/**
 * Destroys [fragment]'s view while the fragment stays, as the back stack does, reloads its [list]
 * meanwhile, then gives the fragment a view again.
 */
internal fun reshow(fragment: androidx.fragment.app.Fragment, list: androidx.paging.PagingDataAdapter<*, *>) {
    // an exception in the fragment's coroutines would crash the app: here it fails the test
    val crashes = mutableListOf<Throwable>()
    val thread = Thread.currentThread()
    val handler = thread.uncaughtExceptionHandler
    // Exceptions thrown on this thread while the looper runs are collected here.
    thread.setUncaughtExceptionHandler { _, e -> crashes += e }
    try {
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        list.refresh()
        // Thirty idles, each followed by a 10 ms sleep, give the refresh time to run while the
        // fragment has no view.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
    } finally {
        // Restored in finally, so a failed transaction still leaves the handler as it was.
        thread.uncaughtExceptionHandler = handler
    }
    // Only the first collected exception is rethrown.
    crashes.firstOrNull()?.let { throw it }
}

internal val PREMIUM = com.android.billingclient.api.Purchase(
    """{"productId":"premium","purchaseToken":"t","autoRenewing":true,"acknowledged":true}""", "")
