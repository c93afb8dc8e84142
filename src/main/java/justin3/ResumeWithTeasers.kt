/*
 * Resumes a suspended teaser request with the list that the RxJava subscription delivered,
 * returning it to the waiting coroutine.
 */
package justin3

import app.content4.Teaser
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ResumeWithTeasers(
    private val continuation: CancellableContinuation<List<Teaser>>,
) : (List<Teaser>) -> Unit {
    override fun invoke(teasers: List<Teaser>) {
        continuation.resume(teasers)
    }
}
