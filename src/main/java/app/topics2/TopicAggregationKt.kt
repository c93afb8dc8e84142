/*
 * Bridges RxJava streams from the content loader and use cases into suspend functions, and exposes
 * the shared fields of the TopicsState variants as uniform properties. Each suspend helper
 * switches to the IO dispatcher and subscribes inside suspendCancellableCoroutine. It resumes with
 * the first success or error and disposes the subscription if the caller is cancelled. The
 * TopicsState accessors give Error neutral values: an empty list, an empty name and null flags.
 */
package app.topics2

import app.analytics.params.CategoryContentsRequest
import app.analytics.params.GetTeasersRequest
import app.content.TopicItem
import app.content4.ContentUri
import app.content4.Teaser
import app.teaser.TeaserViewData
import au.net.rentatia.apollo.domain.usecase.EpisodesUseCase
import au.net.rentatia.apollo.domain.usecase.HasNewContentUseCase
import content.ContentStreamLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Only Loaded carries teasers; Loading and Error yield an empty list, so callers can render
 * without checking the state.
 */
internal val TopicsState.newsItems: List<TeaserViewData>
    get() {
        return when(this) {
            is TopicsState.Loaded -> this.items
            is TopicsState.Loading -> emptyList()
            is TopicsState.Error -> emptyList()
        }
    }

/**
 * Loading may not know its topic yet, so a null name becomes an empty string, as it does for
 * Error.
 */
internal val TopicsState.topicName: String
    get() {
        return when(this) {
            is TopicsState.Loaded -> this.topicName
            is TopicsState.Loading -> this.topicName ?: ""
            is TopicsState.Error -> ""
        }
    }

/**
 * Null means unknown: Error carries no flag, while Loading and Loaded pass theirs through.
 */
internal val TopicsState.mandatory: Boolean?
    get() {
        return when(this) {
            is TopicsState.Loaded -> this.isMandatory
            is TopicsState.Loading -> this.isMandatory
            is TopicsState.Error -> null
        }
    }

internal val TopicsState.subscribed: Boolean?
    get() {
        return when(this) {
            is TopicsState.Loaded -> this.isSubscribed
            is TopicsState.Loading -> this.isSubscribed
            is TopicsState.Error -> null
        }
    }

/**
 * Matches on item title. firstOrError ends the stream at the first match, and if no item matches,
 * the caller gets the resulting error thrown.
 */
internal suspend fun ContentStreamLoader.getTopic(topicName: String): TopicItem =
    withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<TopicItem> { continuation ->
            val subscription = loadItems()
                .filter { it.title == topicName }
                .firstOrError()
                .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
            // Handle cancellation
            continuation.invokeOnCancellation {
                // Without this, a cancelled caller would leave the upstream load running.
                subscription.dispose()
            }
        }
    }

/**
 * Same lookup as getTopic, but compares the item uri against the given string.
 */
internal suspend fun ContentStreamLoader.getTopicByName(topicName: String): TopicItem =
    withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<TopicItem> { continuation ->
            val subscription = loadItems()
                .filter { it.uri == topicName }
                .firstOrError()
                .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
            // Handle cancellation
            continuation.invokeOnCancellation {
                subscription.dispose()
            }
        }
    }

/**
 * Collects all teasers into one list once the stream completes. Teasers without a canonical URL
 * are dropped, so the list may be empty.
 */
internal suspend fun EpisodesUseCase.getTeasers(
    topic: TopicItem,
    topStories: Int,
): List<Teaser> =
    withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<List<Teaser>> { continuation ->
            val subscription = this@getTeasers.execute(GetTeasersRequest(topic, topStories))
                .observe()
                .filter { it.canonicalUrl != null } // exclude teaser without a canonical_url
                .toList()
                .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
            // Handle cancellation
            continuation.invokeOnCancellation {
                subscription.dispose()
            }
        }
    }

/**
 * Wraps the topic and its teaser URIs in a single-entry map request, then resumes with the Boolean
 * the use case reports.
 */
internal suspend fun HasNewContentUseCase.hasModifiedTeasers(
    topic: TopicItem,
    teasers: List<ContentUri>
): Boolean =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                val subscription = this@hasModifiedTeasers.execute(
                    CategoryContentsRequest(mapOf(topic to teasers))
                )
                    .toSingle()

                    .subscribe({ it -> continuation.resume(it) },
                        { continuation.resumeWithException(it) })
                // Handle cancellation
                continuation.invokeOnCancellation {
                    subscription.dispose()
                }
            }
        }
