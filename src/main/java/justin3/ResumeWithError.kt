/*
 * Resumes a suspended teaser request by throwing the RxJava error inside the waiting coroutine.
 */
package justin3

import app.content4.Teaser
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class ResumeWithError(private val continuation: CancellableContinuation<List<Teaser>>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        continuation.resumeWithException(error)
    }
}
