/*
 * Registers the Topics tab by sending one ScreenEvent to Analytics with fixed strings and no
 * screen details. Each call to register sends another event.
 */
package app.topics

import analytics.events.ScreenEvent
import analytics2.RenderContextData
import app.tracking2.Analytics

class TopicsTab : TopicsTabRegistrar {
    override fun register() {
        Analytics.track(
            ScreenEvent(
                "topics", "Topics", "Browse", "app://screen/topics",
                screenDetails = null,
                screenType = "Topics",
                renderContext = RenderContextData("topics", "app", "screen", "news-app-android")
            )
        )
    }

    companion object
}
