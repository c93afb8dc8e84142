/*
 * Implements UserAnalytics by passing session queries to AnalyticsTracker and, in setUserId,
 * logging a custom refresh event before reporting the profile's consent status.
 */
package app.analytics

import analytics.events2.CustomEventTracker
import app.profile.getUserDetailsAndConsentStatus
import ic.UserAnalytics
import au.net.rentatia.profile.ProfileClient

class UserAnalyticsImpl constructor(
    private val analyticsController: AnalyticsTracker,
    private val unstructuredAnalytics: CustomEventTracker
) : UserAnalytics {

    /**
     * Each source yields a distinct event name; consent is tracked only when the profile lookup
     * returns a non-null pair.
     */
    override suspend fun setUserId(source: String) {
        unstructuredAnalytics.trackCustomEvent(
            eventName = "refresh_gigya_user_$source",
            parameters = mapOf()
        )
        ProfileClient.getUserDetailsAndConsentStatus()?.let {
            analyticsController.trackUserConsent(
                it.first, it.second
            )
        }
    }

    override val sessionId: String
        get() = analyticsController.getSessionId()

    override fun clearSession() = analyticsController.trackSessionEnd()
}
