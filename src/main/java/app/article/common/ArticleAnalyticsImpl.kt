/*
 * Builds read and screen analytics events for one article from the constructor's article, referrer
 * and user id, and hands them to the shared Analytics instance. Every read event goes through
 * createArticleEvent, which nests the article parameters from createArticleParameters, which in
 * turn nest the screen event from createPageViewParameters; only the status differs between the
 * tracked events. The page view alone is sent through trackScreen rather than trackEvent. The
 * timed events come from a cold flow, so nothing is sent until runSuspend collects it, and the
 * exit event depends on the collecting coroutine being cancelled.
 */
package app.article.common

import analytics.events.ArticleViewArgs
import analytics.events.ReadArgs
import analytics.events.ReadArgs.ReadStatus
import analytics.events.ScreenEvent
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.RenderContextData
import analytics2.UserData
import app.content2.Content
import tracking.ArticleTrackingInfo
import tracking.toLinkData
import app.tracking2.Analytics
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Article analytics based on [Analytics].
 *
 * [run] tracks an interaction with the article. [runSuspend] tracks the page view and the
 * enter event when it starts, a read event after 10 seconds, and the exit event once it
 * completes or gets cancelled.
 */
internal class ArticleAnalyticsImpl(
    private val article: Content.Article,
    private val linkReferrer: ArticleTrackingInfo?,
    private val userId: String?,
) : SuspendAction {

    companion object

    /**
     * Cold flow: each collection sends its own page view, enter, read and exit events. onStart
     * sends the page view before enter. If collection is cancelled before ten seconds, no read
     * event is sent, but onCompletion still sends exit.
     */
    private val analyticsFlow: Flow<Unit> =
        flow {
            // 10_000 milliseconds, so the read event is sent ten seconds after collection starts.
            delay(10_000)
            this.emit(Unit)
            // Never returns, so the flow can only end by cancellation; that cancellation is what
            // triggers the exit event.
            awaitCancellation()
        }
            .onStart { trackPageView(); trackEnter() }
            .onEach { trackRead() }
            .onCompletion { trackExit() }

    override fun run() {
        createArticleEvent(article = article, linkReferrer = linkReferrer, status = ReadStatus.INTERACT)
            .let {
                Analytics.instance.trackEvent(it)
            }
    }

    override suspend fun runSuspend() {
        // Suspends until the calling coroutine is cancelled, because the flow never completes on
        // its own.
        analyticsFlow.collect()
    }

    /**
     * Null uri, canonical URL, title and short title become empty strings. An unknown content
     * type, where fromValue returns null, falls back to ContentType.ARTICLE.
     */
    private fun createArticleEvent(
        article: Content.Article,
        linkReferrer: ArticleTrackingInfo?,
        status: ReadStatus,
    ) = ReadArgs(
        articleViewArgs = createArticleParameters(
            article = article,
            linkReferrer = linkReferrer
        ),
        readScreenType = "Article",
        readContentType = ContentType.fromValue(article.contentType) ?: ContentType.ARTICLE,
        readId = article.id,
        readUri = article.canonicalURI ?: "",
        canonicalUri = article.canonicalURL ?: "",
        readTitle = article.title ?: "",
        readTitleTeaser = article.teaserTitle,
        readTitleShort = article.shortTeaserTitle ?: "",
        readInfoSource = article.infoSource,
        status = status
    )

    private fun createArticleParameters(
        article: Content.Article,
        linkReferrer: ArticleTrackingInfo?,
    ): ArticleViewArgs {
        val pageViewParameters = createPageViewParameters(article, linkReferrer)
        val title = article.title.orEmpty()
        val articleKicker = article.teaserTitle
        val articleHeadline = article.shortTeaserTitle.orEmpty()
        val articleId = article.id
        val articleLanguage = article.lang.orEmpty()
        val articleTopic = article.infoSource
        // An unrecognised or null content source falls back to CORE_MEDIA.
        val articleOrigin = ContentSource.fromValue(article.contentSource) ?: ContentSource.CORE_MEDIA
        // A missing importance becomes an empty string; otherwise its toString is used, so an
        // importance of 3 gives "3".
        val articlePriority = article.importance?.toString().orEmpty()
        val contentType = ContentType.fromValue(article.contentType) ?: ContentType.ARTICLE
        val linkData = linkReferrer?.toLinkData()
        return ArticleViewArgs(
            screenViewArgs = pageViewParameters,
            titleTitle = title,
            titleTeaser = articleKicker,
            titleShort = articleHeadline,
            id = articleId,
            language = articleLanguage,
            infoSource = articleTopic,
            contentSource = articleOrigin,
            importance = articlePriority,
            articleContentType = contentType,
            linkData = linkData
        )
    }

    private fun createPageViewParameters(
        article: Content.Article,
        linkReferrer: ArticleTrackingInfo?,
    ): ScreenEvent {
        val contentUri =
            "coremedia://article/${article.id}"
        val linkData = linkReferrer?.toLinkData()
        // Without a user id no user context is attached to the event.
        val userContext = userId?.let {
            UserData(
                abcAccountId = it
            )
        }
        // Takes the raw contentSource and contentType strings, without the enum mapping and
        // fallbacks used in the article parameters.
        val renderContext = RenderContextData(
            contentId = article.id,
            contentSource = article.contentSource,
            contentType = article.contentType,
            generator = "news-app-android"
        )
        return ScreenEvent(
            name = "article",
            title = "Article",
            group = "Article",
            uri = contentUri,
            screenDetails = null,
            screenType = "Article",
            linkReferrer = linkData,
            userContext = userContext,
            renderContext = renderContext
        )
    }

    private fun trackEnter() {
        createArticleEvent(article = article, linkReferrer = linkReferrer, status = ReadStatus.ENTER)
            .let {
                Analytics.instance.trackEvent(it)
            }
    }

    private fun trackExit() {
        createArticleEvent(article = article, linkReferrer = linkReferrer, status = ReadStatus.EXIT)
            .let {
                Analytics.instance.trackEvent(it)
            }
    }

    private fun trackRead() {
        createArticleEvent(article = article, linkReferrer = linkReferrer, status = ReadStatus.READ)
            .let {
                Analytics.instance.trackEvent(it)
            }
    }

    /**
     * The screen event built here is the same one nested inside every read event.
     */
    private fun trackPageView() {
        val articleParameters = createPageViewParameters(article, linkReferrer)
        Analytics.instance.trackScreen(articleParameters)
    }
}
