/*
 * Forwards content launches and named custom events to the shared Analytics.eventTracker.
 */
package app.analytics

import analytics2.LaunchSource
import analytics.events.ArticleLaunchArgs
import app.tracking2.Analytics

class ContentTracker {

    /**
     * The timestamp is the call time in epoch milliseconds. valueOf(launchSource.name) resolves to
     * the same LaunchSource constant that was passed in.
     */
    fun trackContentLaunch(contentID: String, launchSource: LaunchSource) {
        Analytics
            .eventTracker
            .trackAppLaunch(
                ArticleLaunchArgs(
                    articleId = contentID,
                    launchSource = LaunchSource.valueOf(launchSource.name),
                    timestamp = System.currentTimeMillis()
                )
            )
    }

    fun trackEvent(eventName: String, parameters: Map<String, String>) {
        Analytics
            .eventTracker
            .trackCustomEvent(
                eventName = eventName,
                parameters = parameters
            )
    }

    companion object
}
