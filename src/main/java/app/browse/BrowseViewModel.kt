/*
 * Exposes a region flag to the UI and records screen-view analytics for three browse destinations.
 * Each open method builds a fixed ScreenAnalytics record and sends it to the tracker; none of them
 * navigates or changes state.
 */
package app.browse

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics

public class BrowseViewModel(
    private val analyticsController: AnalyticsTracker,
    private val isRestOfWorld: Boolean,
) : ViewModel() {
    /**
     * Copies the private constructor flag unchanged so the UI can read it.
     */
    public val isRestOfWorldRegion: Boolean = isRestOfWorld

    /**
     * Call when the matching destination opens; each call sends exactly one screen view.
     */
    public fun openMoreAbc() {
        analyticsController.trackScreenView(
            screenAnalytics = ScreenAnalytics(
                screenName = "moreABC",
                group = "Browse",
                screenType = "More Acme",
                description = "More Acme",
                uri = "app://screen/moreabc",
            )
        )
    }

    public fun openTopics() {
        analyticsController.trackScreenView(
            screenAnalytics = ScreenAnalytics(
                screenName = "topics",
                group = "Browse",
                screenType = "Topics",
                description = "Topics",
                uri = "app://screen/topics",
            )
        )
    }

    public fun openLiveStreams() {
        analyticsController.trackScreenView(
            screenAnalytics = ScreenAnalytics(
                screenName = "liveStreams",
                group = "Browse",
                screenType = "Live Streams",
                description = "Live Streams",
                uri = "app://screen/livestreams",
            )
        )
    }
}
