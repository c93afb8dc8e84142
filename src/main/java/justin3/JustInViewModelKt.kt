/*
 * Bridges the RxJava teaser stream into a suspend call. The request runs on the IO dispatcher and
 * resumes with either the collected list or the error, and disposal is tied to cancellation.
 */
package justin3

import app.analytics.params.IndexRequest
import app.content4.Teaser
import au.net.rentatia.apollo.domain.usecase.UseCase.StreamLocationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Loads the newest teasers and disposes the request when the coroutine is cancelled.
suspend fun StreamLocationUseCase.getLatestItems(position: Int): List<Teaser> {
    return withContext(Dispatchers.IO) {
        // toList gathers every emitted teaser into one list, so the continuation resumes once,
        // when the stream completes.
        suspendCancellableCoroutine { continuation ->
            this@getLatestItems.execute(IndexRequest(position))
                .observe()
                .toList()
                .subscribe(
                    ResumeWithTeasers(continuation).wrap(),
                    ResumeWithError(continuation).wrap(),
                ).let { disposable -> continuation.invokeOnCancellation(DisposeOnCancel(disposable)) }
        }
    }
}
