package analytics.events2

import analytics.events.ArticleLaunchArgs

/**
 * Interface for tracking deep link events
 */
interface DeepLinkTracker {
    /**
     * Track deep link clicks
     * @param appId The app ID
     * @param targetApp The target app
     * @param value Optional value associated with the deep link
     */
    fun trackDeepLink(appId: String, targetApp: String, value: Double?)

    /**
     * Track app launches
     * @param appLaunchArgs Launch arguments
     */
    fun trackAppLaunch(appLaunchArgs: ArticleLaunchArgs)
}
