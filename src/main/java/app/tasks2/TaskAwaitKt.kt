/*
 * Lets a coroutine suspend until a Play services Task finishes, returning its result or rethrowing
 * its failure. A task that is already complete is answered at once. Otherwise a completion
 * listener resumes the suspended coroutine.
 */
package app.tasks2

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Does not require cancellation token, suspends until task is finished.
 * Does NOT cancel opertion on scope cancellation
 */
suspend fun <T> Task<T>.awaitTask(): T =
    awaitTaskInternal(cancellationTokenSource = null)

private suspend fun <T> Task<T>.awaitTaskInternal(cancellationTokenSource: CancellationTokenSource?): T {
    // fast path
    if (isComplete) {
        val e = exception
        return if (e == null) {
            // A task that ended by cancellation with no exception surfaces as
            // CancellationException.
            if (isCanceled) throw CancellationException("Task $this was cancelled normally.") else @Suppress(
                "UNCHECKED_CAST"
            )
            result
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(
            DirectExecutor,
            OnCompleteListener {
                val exception = it.exception
                if (exception == null) {
                    // A cancelled task cancels the continuation, so the caller gets
                    // CancellationException here as on the fast path.
                    if (it.isCanceled) cont.cancel() else cont.resume(it.result)
                } else {
                    cont.resumeWithException(exception)
                }
            })
        // awaitTask passes null, so cancelling the awaiting coroutine only abandons the wait while
        // the task keeps running.
        if (cancellationTokenSource != null) cont.invokeOnCancellation { cancellationTokenSource.cancel() }
    }
}
