/*
 * Sends article screen events to two trackers. Page status (enter, read, exit) and screen views go
 * to the first, and named events with empty parameter maps go to the second. Entering a page also
 * records a section event chosen from its URL.
 */
package app.article.navigation

import analytics.events.PageStatusEvent
import app.analytics.AnalyticsTracker
import app.analytics.ContentTracker
import app.analytics.ScreenAnalytics

class ExternalArticleAnalytics(
    private val analyticsController: AnalyticsTracker,
    private val commonAnalytics: ContentTracker
) {

    /**
     * Order matters here: a score-centre URL also contains "news/sport", so that branch must be
     * tested first. For example, ".../news/sport/football" fails the first test and yields
     * "sport_view", while any other URL yields null.
     */
    private fun sectionForUrl(url: String): String? {
        return when {
            url.contains("news/sport/score-centre") -> "sport_scorecentre_view" // This allows for news/sport/score-centre/tennis/49478
            url.contains("news/sport") -> "sport_view"
            else -> null
        }
    }

    fun trackExit(title: String, url: String) {

        analyticsController.trackScreenRead(PageStatusEvent(url, title, PageStatusEvent.PageStatus.EXIT))
    }

    fun trackRead(title: String, url: String) {

        analyticsController.trackScreenRead(PageStatusEvent(url, title, PageStatusEvent.PageStatus.READ))
    }

    fun trackEnter(title: String, url: String) {

        analyticsController.trackScreenView(
            ScreenAnalytics(
                description = title,
                uri = url
            )
        )

        analyticsController.trackScreenRead(PageStatusEvent(url, title, PageStatusEvent.PageStatus.ENTER))

        commonAnalytics.trackEvent("sport_scorecentre", emptyMap())

        val section = sectionForUrl(url)
        if (section != null) commonAnalytics.trackEvent(section, emptyMap())

    }

    fun trackShare() {

        commonAnalytics.trackEvent("app_share_button", emptyMap())
    }
}
