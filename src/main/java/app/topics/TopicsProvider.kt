/*
 * Adapts the suspend-based Topics API for callers that expect a Guava ListenableFuture.
 * createInstance returns null when TopicsManager.obtain gives no manager. Otherwise each getTopics
 * call runs in a new coroutine on Dispatchers.Default, and its Deferred is exposed as a future.
 */
package app.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsProvider {
    abstract fun getTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    companion object Factory {
        @JvmStatic
        fun createInstance(context: Context): TopicsProvider? {
            val topicsManager = TopicsManager.obtain(context)
            return topicsManager?.let { TopicsProviderImpl(it) }
        }
    }

    private class TopicsProviderImpl(private val topicsManager: TopicsManager):TopicsProvider() {
        override fun getTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // Each call gets a fresh scope that no owner cancels. Cancelling the returned future
            // cancels the Deferred, and a failure in getTopics completes the future exceptionally.
            return CoroutineScope(Dispatchers.Default).async {
                topicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }
}
