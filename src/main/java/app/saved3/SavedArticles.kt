/*
 * Turns the store's reactive getTopics stream into a suspend call that runs on the given
 * dispatcher. It resumes with the emitted collection as a list, or throws the stream's error.
 */
package app.saved3

import app.content4.Teaser
import content.TopicSubscriptionStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun getSavedArticles(
    savedArticleUseCase: TopicSubscriptionStore,
    dispatcher: CoroutineDispatcher
): List<Teaser> =
    withContext(dispatcher) {
      suspendCancellableCoroutine<List<Teaser>> { continuation ->
        val disposable = savedArticleUseCase
            .getTopics()
            .map { it.toList() }
            .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
        // If the calling coroutine is cancelled, the subscription is disposed so it no longer
        // delivers a result.
        continuation.invokeOnCancellation { disposable.dispose() }
      }
    }
