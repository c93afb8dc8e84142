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
import analytics2.UserContext
import app.tracking2.Analytics
import tracking.ArticleTrackingInfo
import tracking.toLinkData
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class ArticleAnalyticsImpl(
    private val article: ArticleItem,
    private val linkReferrer: ArticleTrackingInfo?,
    private val userId: String?
) : ArticleAnalytics {

    private companion object {
        private const val NEWS_ANDROID_CHANNEL = "news-app-android"
    }

    // Emits once after ten seconds, then stays active until cancelled so the exit is tracked
    private val analyticsFlow = flow {
        // A read is only recorded if collection lasts ten seconds; cancelling earlier skips it.
        delay(10_000L)
        emit(Unit)

        // Keeps the flow from completing, so collectAnalytics does not return on its own.
        awaitCancellation()
    }
        .onStart {
            // The flow is cold: each collect call sends a fresh page view and enter, page view
            // first.
            trackPageView()
            trackEnter()
        }
        .onEach { trackRead() }
        .catch { trackExit() }

    /**
     * Independent of the flow, so it can be called before, during or after collection.
     */
    override fun trackInteraction() {
        val readArgs = createEvent(
            status = INTERACT
        )

        Analytics.trackEvent(readArgs)
    }

    override suspend fun collectAnalytics() {
        analyticsFlow.collect()
    }

    /**
     * Unrecognised content types fall back to ARTICLE; null path, url, title and short teaser
     * become "".
     */
    fun createEvent(article: ArticleItem, linkReferrer: ArticleTrackingInfo?, status: ReadStatus) =
        ReadArgs(
            data = createEventData(article, linkReferrer),
            type = "Article",
            contentType = ContentType.from(article.contentType) ?: ContentType.ARTICLE,
            id = article.id,
            path = article.canonicalUri.orEmpty(),
            url = article.canonicalUrl.orEmpty(),
            title = article.title.orEmpty(),
            teaserTitle = article.teaserTitle,
            shortTeaserTitle = article.shortTeaserTitle.orEmpty(),
            infoSource = article.infoSource,
            status = status
        )

    /**
     * Unrecognised content sources fall back to CORE_MEDIA; a null importance becomes "". linkData
     * is null without a referrer.
     */
    fun createEventData(article: ArticleItem, linkReferrer: ArticleTrackingInfo?) =
        article.run {
            ArticleViewArgs(
                pageEvent = createPageEvent(article, linkReferrer),
                articleTitle = title.orEmpty(),
                teaserTitle = teaserTitle,
                shortTeaserTitle = shortTeaserTitle.orEmpty(),
                articleItemId = id,
                articleLang = lang.orEmpty(),
                articleInfoSource = infoSource,
                articleContentSource = ContentSource.from(contentSource) ?: ContentSource.CORE_MEDIA,
                articleImportance = importance?.toString().orEmpty(),
                articleContentType = ContentType.from(contentType) ?: ContentType.ARTICLE,
                linkData = linkReferrer?.toLinkData()
            )
        }

    fun createPageEvent(article: ArticleItem, linkReferrer: ArticleTrackingInfo?) =
        ScreenEvent(
            channelName = "article",
            pageTitle = "Article",
            pageFullTitle = "Article",
            pagePath = "coremedia://article/${article.id}",
            deviceStyle = null,
            dataStoreVersion = "Article",
            linkData = linkReferrer?.toLinkData(),
            userContext = userId?.let { UserContext(userId = it, socialLoginStatus = true) },
            renderContext = RenderContextData(
                id = article.id,
                contentSource = article.contentSource,
                contentItemType = article.contentType,
                renderContext = NEWS_ANDROID_CHANNEL
            )
        )

    /**
     * Uses the article and referrer given at construction, so all events for one instance describe
     * the same article.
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

    private fun trackPageView() {
        val pageEvent = createPageEvent(article, linkReferrer)

        Analytics.trackScreen(pageEvent)
    }
}
