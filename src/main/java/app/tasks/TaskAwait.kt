/*
 * Lets a coroutine suspend until a Play services Task finishes, then returns its result or throws
 * its failure. A task that is already complete is answered at once. Otherwise a completion
 * listener resumes the coroutine, and cancelling the coroutine cancels the optional token source.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

public suspend fun <T> Task<T>.await(): T = awaitTaskCancellable(null)

public suspend fun <T> Task<T>.awaitTaskCancellable(cancellationTokenSource: CancellationTokenSource? = null): T {
    if (isComplete) {
        val e = exception
        return if (e == null) {
            // A cancelled task carries no exception, so cancellation is checked only after the
            // exception is known to be null.
            if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
            else result
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        // The listener runs directly on the thread that completes the task
        addOnCompleteListener(DirectExecutor, {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) cont.cancel() else cont.resume(it.result)
            } else {
                cont.resumeWithException(e)
            }
        })

        cont.invokeOnCancellation {
            cancellationTokenSource?.cancel()
        }
    }
}
