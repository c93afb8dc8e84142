package app.foryou

import app.tracking2.Analytics
import analytics2.RenderContextData
import analyticsdata.TrackerType
import analytics.events.ScreenEvent
import ic.Authentication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ForYouAnalytics(
    private val authentication: Authentication,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Records a "forYou" screen view. A null pageTitle only changes the render data type, which
     * falls back to "forYou". The event's own pageTitle is always "For You".
     */
    fun trackScreenView(pageTitle: String? = null) {
        coroutineScope.launch {
            // The event is sent only after the user flow emits once, and only that first value is
            // read.
            val user = authentication.userFlow.first()
            // Only signed-in users get a tracker entry
            val trackerType = user?.uid?.let { TrackerType(playout = it) }

            Analytics.eventTracker.trackScreenView(
                event = ScreenEvent(
                    name = "forYou",
                    title = "For You",
                    section1 = "For you",
                    uniqueScreenId = "app://screen/foryou",
                    referrer = null,
                    pageTitle = "For You",
                    contentId = null,
                    tracker = trackerType,
                    renderContextData = RenderContextData(
                        dataType = pageTitle ?: "forYou",
                        lang = "app",
                        platform = "screen",
                        productName = "news-app-android",
                    )
                )
            )
        }
    }
}
