/*
 * Turns the opening of one article into a timed series of analytics events. Starting collection
 * records a screen view and an ENTER read event. After ten seconds it records READ, then waits
 * until the collecting coroutine is cancelled and records EXIT. Every event is built by the
 * createEvent, createEventData and createPageEvent chain from the same article, referrer and user
 * id. Interaction events are sent on their own and do not depend on the flow running.
 */
package app.article.ui

import analytics.events.ArticleViewArgs
import analytics.events.ReadArgs
import analytics.events.ReadArgs.ReadStatus
import analytics.events.ReadArgs.ReadStatus.ENTER
import analytics.events.ReadArgs.ReadStatus.EXIT
import analytics.events.ReadArgs.ReadStatus.INTERACT
import analytics.events.ReadArgs.ReadStatus.READ
import analytics.events.ScreenEvent
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.RenderContextData
import analytics2.UserData
import app.tracking2.Analytics
import tracking.ArticleTrackingInfo
import tracking.toLinkData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * The constructor values are fixed for the object's lifetime, so every event it sends describes
 * the same article and referrer.
 */
internal class ArticleAnalyticsImpl(
    private val article: ArticleItem,
    private val linkReferrer: ArticleTrackingInfo?,
    private val userId: String?
) : ArticleAnalytics {

    private companion object {
        /**
         * Sent as the render context generator on every screen event.
         */
        private const val NEWS_ANDROID_CHANNEL = "news-app-android"
    }

    // Emits once after ten seconds, then stays active until cancelled so the exit is tracked
    private val analyticsFlow = flow {
        // Runs after onStart, so READ can only follow ENTER, and only if the screen stays open for
        // the full ten seconds.
        delay(10_000L)
        emit(Unit)

        // Keeps the flow suspended after READ, so EXIT is triggered only by cancellation or,
        // through catch, by another upstream failure.
        awaitCancellation()
    }
        .onStart {
            // The page view is sent before ENTER, and both go out when collection begins, before
            // the ten-second wait.
            trackPageView()
            trackEnter()
        }
        .onEach { trackRead() }
        .onCompletion { if (it is CancellationException) trackExit() }
        .catch { trackExit() }

    /**
     * Can be called at any time, including while collectAnalytics is suspended or before it has
     * started.
     */
    override fun trackInteraction() {
        val readArgs = createEvent(
            status = INTERACT
        )

        Analytics.trackEvent(readArgs)
    }

    override suspend fun collectAnalytics() {
        // Suspends until cancelled, so callers must launch it in a scope that ends when the
        // article screen closes, otherwise EXIT is never sent.
        analyticsFlow.collect()
    }

    /**
     * Null text fields become empty strings, except the teaser title, which is passed through
     * unchanged. An unrecognised content type falls back to ARTICLE.
     */
    fun createEvent(article: ArticleItem, linkReferrer: ArticleTrackingInfo?, status: ReadStatus) =
        ReadArgs(
            articleViewArgs = createEventData(article, linkReferrer),
            readScreenType = "Article",
            readContentType = ContentType.fromValue(article.contentType) ?: ContentType.ARTICLE,
            readId = article.id,
            readUri = article.canonicalUri.orEmpty(),
            canonicalUri = article.canonicalUrl.orEmpty(),
            readTitle = article.title.orEmpty(),
            readTitleTeaser = article.teaserTitle,
            readTitleShort = article.shortTeaserTitle.orEmpty(),
            readInfoSource = article.infoSource,
            status = status
        )

    fun createEventData(article: ArticleItem, linkReferrer: ArticleTrackingInfo?) =
        article.run {
            ArticleViewArgs(
                screenViewArgs = createPageEvent(article, linkReferrer),
                titleTitle = title.orEmpty(),
                titleTeaser = teaserTitle,
                titleShort = shortTeaserTitle.orEmpty(),
                id = id,
                language = lang.orEmpty(),
                infoSource = infoSource,
                contentSource = ContentSource.fromValue(contentSource) ?: ContentSource.CORE_MEDIA,
                importance = importance?.toString().orEmpty(),
                articleContentType = ContentType.fromValue(contentType) ?: ContentType.ARTICLE,
                linkData = linkReferrer?.toLinkData()
            )
        }

    fun createPageEvent(article: ArticleItem, linkReferrer: ArticleTrackingInfo?) =
        ScreenEvent(
            name = "article",
            title = "Article",
            group = "Article",
            uri = "coremedia://article/${article.id}",
            screenDetails = null,
            screenType = "Article",
            linkReferrer = linkReferrer?.toLinkData(),
            userContext = userId?.let { UserData(abcAccountId = it) },
            renderContext = RenderContextData(
                contentId = article.id,
                contentSource = article.contentSource,
                contentType = article.contentType,
                generator = NEWS_ANDROID_CHANNEL
            )
        )

    /**
     * Ties the public builders to this instance's article and referrer, so tracking calls only
     * need a status.
     */
    private fun createEvent(status: ReadStatus) =
        createEvent(article, linkReferrer, status)

    private fun trackEnter() {
        val readArgs = createEvent(
            status = ENTER
        )

        Analytics.trackEvent(readArgs)
    }

    private fun trackExit() {
        val readArgs = createEvent(
            status = EXIT
        )

        Analytics.trackEvent(readArgs)
    }

    private fun trackRead() {
        val readArgs = createEvent(
            status = READ
        )

        Analytics.trackEvent(readArgs)
    }

    /**
     * Uses trackScreen rather than trackEvent, because the page view is a screen event and not a
     * read event.
     */
    private fun trackPageView() {
        val pageEvent = createPageEvent(article, linkReferrer)

        Analytics.trackScreen(pageEvent)
    }
}
