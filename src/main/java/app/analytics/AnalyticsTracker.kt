/*
 * Declares the tracking calls the app makes to record user activity, app lifecycle, campaigns,
 * notifications, consent, errors and log lines, without any implementation. Callers hold this
 * interface, and each implementation decides where events go. Several methods take optional
 * parameters whose defaults are declared here, so calls made through the interface get them even
 * when an implementation omits them.
 */
package app.analytics

import android.net.Uri
import analytics.events.ContentItem
import analytics.events.NotificationSettingEvent
import analytics.events.PageStatusEvent
import analytics.events.ShareEvent
import analytics2.LinkData
import app.analytics.params.CampaignAnalyticsParams
import au.net.rentatia.apollo.push.model.NotificationAnalyticsData
import au.net.rentatia.profile.model.AbcUser
import app.apollo.analytics.ContentSource

interface AnalyticsTracker {
    fun trackArticleAssociation(articleId: String, subjectId: String)
    fun trackArticleOpen(articleId: String)

    fun trackArticleRead(articleId: String)

    fun trackArticleView(articleId: String)

    fun trackAppBackground()

    fun trackAppStart()

    /**
     * The value parameter is optional; leaving it out passes null, so implementations must handle
     * a missing value.
     */
    fun trackCampaignInteract(
        params: CampaignAnalyticsParams,
        uriString: String,
        contentId: String,
        value: Double? = null
    )

    /**
     * Takes the same parameters as trackCampaignInteract, so a campaign's view and interaction can
     * be reported with matching arguments.
     */
    fun trackCampaignView(
        params: CampaignAnalyticsParams,
        uriString: String,
        contentId: String,
        value: Double? = null
    )

    fun trackDeepLink(uri: Uri)

    fun trackEvent(
        label: String,
        property: String
    )

    fun trackInteraction(label: String, property: String)

    fun trackAlert(title: String, message: String)

    fun trackEventWithValue(label: String, property: String, value: Double)

    /**
     * Accepts only Exception; trackThrowable below also covers Errors and any other Throwable.
     */
    fun trackException(exception: Exception)
    fun trackThrowable(throwable: Throwable)
    fun trackExperimentVariant(variantId: String, experimentId: String)

    fun trackExternalApp(targetApp: String)
    fun trackExternalClick(externalClickArgs: ContentItem)

    /**
     * Has the same parameter list as trackCollectionView, so callers choose between the two by
     * method name only.
     */
    fun trackNonAggregatedCollectionView(
        contentID: String,
        collectionContext: CollectionContext,
        contentSource: ContentSource,
        linkReferrer: LinkReferrer? = null,
    )
    fun trackNotificationEnabled(notificationEnabledArgs: NotificationSettingEvent)
    fun trackNotificationOpen(title: String, uri: String, notificationAnalyticsData: NotificationAnalyticsData)
    fun trackNotificationReceived(notificationAnalyticsData: NotificationAnalyticsData)
    fun trackSearch(resultName: String)

    fun trackSessionEnd()

    fun trackSubjectTap(subjectId: String)

    fun trackSubjectView(subjectId: String)
    /**
     * The linkData argument defaults to null when a screen view has no link to report.
     */
    fun trackScreenView(screenAnalytics: ScreenAnalytics, linkData: LinkData? = null)
    fun trackScreenRead(screenReadArgs: PageStatusEvent)
    fun trackTopicFollow(topicId: String, topicName: String, source: OnboardingSource, isAdd: Boolean)
    fun trackUserConsent(abcUser: AbcUser, consentStatus: Boolean)
    fun trackShare(shareArgs: ShareEvent)
    fun trackCollectionView(
        contentID: String,
        collectionContext: CollectionContext,
        contentSource: ContentSource,
        linkReferrer: LinkReferrer? = null
    )

    /**
     * Returns a non-null String, so an implementation must supply a value even before any session
     * has been recorded.
     */
    fun getSessionId(): String
    fun logError(message: String, exception: Exception)
    fun logMessage(message: String)
}
