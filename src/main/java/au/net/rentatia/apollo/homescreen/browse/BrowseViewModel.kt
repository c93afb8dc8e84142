/*
 * Exposes the rest-of-world flag to the view and sends one fixed analytics event per browse entry
 * click through the injected controller.
 */
package au.net.rentatia.apollo.homescreen.browse

import androidx.lifecycle.ViewModel
import analytics.AnalyticsController
import analytics.AnalyticsEvent

internal class BrowseViewModel(
    private val analyticsController: AnalyticsController,
    private val isRestOfWorld: Boolean
) : ViewModel() {

    /**
     * Set once at construction and never changes.
     */
    val restOfWorld = isRestOfWorld

    fun trackLiveStreamsClick() {
        analyticsController.trackEvent(AnalyticsEvent.LIVE_STREAMS)
    }

    fun trackTopicsClick() {
        analyticsController.trackEvent(AnalyticsEvent.TOPICS)
    }

    fun trackMoreAbcClick() {
        analyticsController.trackEvent(AnalyticsEvent.MORE_ABC)
    }
}
