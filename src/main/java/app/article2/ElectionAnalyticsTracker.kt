/*
 * Sends election screen events to two analytics backends. Screen reads, external clicks, errors
 * and URL parse failures go to the AnalyticsTracker, and share clicks go to the ContentTracker. No
 * state is kept between calls.
 */
package app.article2

import app.analytics.AnalyticsTracker
import app.analytics.ContentTracker
import app.analytics.ScreenAnalytics
import analytics.events.ContentItem
import analytics.events.PageStatusEvent

class ElectionAnalyticsTracker(
    private val analyticsController: AnalyticsTracker,
    private val commonAnalytics: ContentTracker,
) {

    fun trackExternalClick(externalClickArgs: ContentItem) = analyticsController.trackExternalClick(externalClickArgs)

    fun logScreenRead(screenReadArgs: PageStatusEvent) = analyticsController.trackScreenRead(screenReadArgs)

    /**
     * An error with a null message is dropped without any report.
     */
    fun logError(ex: Throwable) {
        ex.message?.let {
            analyticsController.trackAlert("ElectionViewModel", it)
        }
    }

    fun trackScreenRead(screenReadArgs: PageStatusEvent) = analyticsController.trackScreenRead(screenReadArgs)

    fun reportUrlParseFailure() {
        analyticsController.logMessage("ElectionViewModel: Unable to parse external URL")
    }

    /**
     * Sends a screen view built from the event's title and canonical URI, then records the same
     * event as a screen read, so one call reports two events.
     */
    fun trackElectionScreenRead(screenReadArgs: PageStatusEvent) {
        analyticsController.trackScreenView(
            ScreenAnalytics(
                screenName = "election",
                group = "Election",
                screenType = "Election",
                description = screenReadArgs.title,
                uri = screenReadArgs.canonicalUri,
            ),
        )
        analyticsController.trackScreenRead(screenReadArgs)
    }

    fun trackShareClick() {
        // The share event carries an empty parameter map.
        commonAnalytics.trackEvent("app_share_button", mapOf())
    }
}
