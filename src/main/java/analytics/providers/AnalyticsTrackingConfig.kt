package analytics.providers

import analytics.events.AppConfig
import analytics2.AnalyticsSettings
import app.tracking2.AnalyticsPlatform

/**
 * A config whose tracking settings are set on it after construction.
 */
abstract class AnalyticsTrackingConfig(
    provider: AnalyticsPlatform,
    commonArgs: AppConfig,
    isLogLevelDebug: Boolean,
    isInitiallyEnabled: Boolean
) : AnalyticsConfig(provider, commonArgs, isLogLevelDebug, isInitiallyEnabled) {

    open var analyticsSettings: AnalyticsSettings? = null

    override fun createTrackingConfig(): AnalyticsSettings? = analyticsSettings
}
