/*
 * Configures analytics for the PRILERO platform by passing the app config, debug-log flag and
 * initial enabled state to AnalyticsConfig, supplying no tracking settings and creating a
 * PrileroSession for the application.
 */
package app.prilero

import android.app.Application
import analytics.events.AppConfig
import analytics.providers.AnalyticsConfig
import analytics2.AnalyticsSettings
import app.tracking2.AnalyticsPlatform

class PrileroTracker(
    commonArgs: AppConfig,
    isLogLevelDebug: Boolean,
    isInitiallyEnabled: Boolean
) : AnalyticsConfig(AnalyticsPlatform.PRILERO, commonArgs, isLogLevelDebug, isInitiallyEnabled) {

    override fun createTrackingConfig(): AnalyticsSettings? = null

    override fun createProvider(application: Application): PrileroSession {
        return PrileroSession(this, application)
    }
}
