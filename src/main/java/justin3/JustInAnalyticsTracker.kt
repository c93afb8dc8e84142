package justin3

import analytics.events.PageStatusEvent
import analytics.events.PageStatusEvent.PageStatus
import app.analytics.AnalyticsTracker
import app.analytics.CollectionContext
import app.analytics.CollectionContextItem
import app.analytics.ScreenAnalytics
import analytics.buildAppId
import app.teaser.TeaserViewData
import app.apollo.analytics.ContentSource

/**
 * Its only state is the count already sent, so one instance should track a single list as it
 * grows.
 */
class JustInAnalyticsTracker(
    private val analyticsController: AnalyticsTracker
) {
    // Each call receives the whole list loaded so far. Only the teasers beyond the last sent count
    // are reported; if the list has become smaller, the count starts again from zero.

    private var lastSentCount: Int = 0

    fun logMappingError(ex: Throwable) {
        analyticsController.logMessage("Failed to map incoming AbcNewsTeaser to local data structure: ${ex.message}")
    }

    fun logError (ex: Throwable) {
        // A throwable with no message is logged as an empty string.
        analyticsController.logMessage(ex.localizedMessage ?: "")
    }

    fun sendTeasers(teasers: List<TeaserViewData>) {
        // If the list shrank, reset the count so the whole list is sent again.
        if (lastSentCount > teasers.size) {
            lastSentCount = 0
        }

        // For example, with 20 already sent and 35 teasers now, takeLast(15) picks the 15 newest.
        val teasersToSend = teasers.takeLast(teasers.size - lastSentCount)

        // If there are no new teasers, don't send anything.
        if (teasersToSend.isEmpty()) {
            return
        }

        // Remember how many teasers have been sent.
        lastSentCount = teasers.size

        // Convert the teasers to ones that can be sent to Analytics.
        val contentItems = teasersToSend.map {
            CollectionContextItem(it.id, ContentSource.CORE_MEDIA, it.docType, null)
        }
        val pageCollection =
            CollectionContext(COLLECTION_ID, TITLE, justInRoute, 0, null, itemList = contentItems)

        analyticsController.trackCollectionView(
            COLLECTION_ID,
            pageCollection,
            ContentSource.TERMINUS
        )
    }

    fun trackExit() = analyticsController.trackScreenRead(PageStatusEvent(URL, TITLE, PageStatus.EXIT))
    fun trackInteract() = analyticsController.trackScreenRead(PageStatusEvent(URL, TITLE, PageStatus.INTERACT))
    /**
     * Entering records a screen view as well as the ENTER status; exit and interact record the
     * read status only.
     */
    fun trackEnter() {
        analyticsController.trackScreenView(
            ScreenAnalytics(
                screenName = SCREEN_NAME,
                group = TITLE,
                screenType = TITLE,
                description = TITLE,
                uri = "app://screen/justin"
            )
        )
        analyticsController.trackScreenRead(PageStatusEvent(URL, TITLE, PageStatus.ENTER))
    }

    companion object {
        /**
         * Built by buildAppId on every access, not stored.
         */
        val justInRoute get() = buildAppId("://screen/justin")

        private const val TITLE = "Just In"
        private const val COLLECTION_ID = "just_in"
        private const val URL = "https://www.publisher.example/justin/"
        private const val SCREEN_NAME = "justIn"
    }
}
