package app.modules

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.ContentTracker
import analytics2.LaunchSource
import app.base.RemoteConfig
import app.renrifen.ArticleIdExtractor
import app.renrifen.ArticleUrls
import au.net.rentatia.apollo.push.model.NotificationAnalyticsData

/**
 * ViewModel for the Launch module that handles analytics tracking for app launches,
 * deep links, and notifications.
 *
 */
class LaunchViewModel(
    private val commonAnalytics: ContentTracker,
    private val analyticsController: AnalyticsTracker,
) : ViewModel() {

    /**
     * Reads notification analytics data from an intent.
     *
     * @receiver The intent to read from.
     * @return The notification data, or null if not present.
     */
    fun Intent.notificationAnalyticsData(): NotificationAnalyticsData? {
        // Setting the extras class loader lets the parcel be read with the loader that owns
        // NotificationAnalyticsData.
        if (RemoteConfig.isOverrideExtrasClassLoader) {
            setExtrasClassLoader(NotificationAnalyticsData::class.java.classLoader)
        }

        // Returns null when the extra is missing or has another type. IntentCompat handles the
        // typed lookup across API levels.
        return IntentCompat.getParcelableExtra(
            this,
            "notificationAnalyticsData",
            NotificationAnalyticsData::class.java
        )
    }

    /**
     * Handles an app launch event and tracks associated analytics.
     *
     * @param isColdLaunch Whether this is a cold launch (app not recently in memory).
     * @param intent The launch intent.
     */
    fun handleLaunchIntent(isColdLaunch: Boolean, intent: Intent) {
        // Notification launches are tracked on warm and cold launches alike. Other sources are
        // tracked only on a cold launch.
        if (intent.launchSource() == LaunchSource.NOTIFICATION) {
            val contentId = intent.contentId()
            commonAnalytics.trackContentLaunch(contentId, LaunchSource.NOTIFICATION)
            val notificationAnalyticsData = intent.notificationAnalyticsData()
            // The notification-open event needs the parcel, so it is skipped when the parcel is
            // absent.
            if (notificationAnalyticsData != null) {
                analyticsController.trackNotificationOpen(
                    title = notificationAnalyticsData.articleTitle,
                    uri = ArticleUrls.articleUrl(notificationAnalyticsData.canonicalUrl),
                    notificationAnalyticsData = notificationAnalyticsData
                )
            }
        } else {
            if (isColdLaunch) {
                val contentId = intent.contentId()
                commonAnalytics.trackContentLaunch(contentId, intent.launchSource())
            }
        }
        // This is independent of the source, so a notification intent carrying a data URI is also
        // tracked as a deep link.
        intent.data?.let {
            analyticsController.trackDeepLink(it)
        }
    }

    /**
     * Reads the content ID from an intent's data URI.
     *
     * @receiver The intent to read from.
     * @return The content ID extracted from the intent data, or empty string if not found.
     */
    fun Intent.contentId(): String {
        val uri = data

        if (uri != null) {
            // The result is never null. A missing URI or an unrecognised article both give "".
            return ArticleIdExtractor.extractArticleId(uri) ?: ""
        }
        return ""
    }

    /**
     * Reads the launch source from an intent's extras.
     *
     * @receiver The intent to read from.
     * @return The launch source.
     */
    fun Intent.launchSource(): LaunchSource {
        val rawSource = getStringExtra("au.net.rentatia.apollo.launch_source")

        return rawSource?.let { source ->
            val result = runCatching {
                // valueOf is case-sensitive and throws on unknown names. For example,
                // "NOTIFICATION" parses, but "notification" is logged and falls back to DIRECT.
                LaunchSource.valueOf(source)
            }

            result.exceptionOrNull()?.let { exception ->
                analyticsController.logMessage("Couldn't get LaunchSource for value: ${exception.message}.")
            }

            val launchSource = if (result.isSuccess) {
                result.getOrNull()
            } else {
                LaunchSource.DIRECT
            }

            launchSource ?: LaunchSource.DIRECT

        } ?: LaunchSource.DIRECT
    }
}
