package app.browse

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics

public class BrowseViewModel(
    private val analyticsController: AnalyticsTracker,
    private val isRestOfWorld: Boolean,
) : ViewModel() {
    /**
     * Exposes the constructor flag unchanged.
     */
    public val isRestOfWorldRegion: Boolean = isRestOfWorld

    /**
     * Each open method only records a screen view. All share section "Browse", and itemId, titles
     * and pageUrl identify the screen in analytics. Changing these values splits reports between
     * old and new names.
     */
    public fun openMoreAbc() {
        analyticsController.trackScreen(
            screen = ScreenAnalytics(
                itemId = "moreABC",
                section = "Browse",
                itemName = "More Acme",
                pageTitle = "More Acme",
                pageUrl = "app://screen/moreabc",
            )
        )
    }

    public fun openTopics() {
        analyticsController.trackScreen(
            screen = ScreenAnalytics(
                itemId = "topics",
                section = "Browse",
                itemName = "Topics",
                pageTitle = "Topics",
                pageUrl = "app://screen/topics",
            )
        )
    }

    public fun openLiveStreams() {
        analyticsController.trackScreen(
            screen = ScreenAnalytics(
                itemId = "liveStreams",
                section = "Browse",
                itemName = "Live Streams",
                pageTitle = "Live Streams",
                pageUrl = "app://screen/livestreams",
            )
        )
    }
}
