/*
 * Sets up the Snowplow analytics platform, handing the shared app config and the debug-logging and
 * initial-enabled flags to AnalyticsConfig under the SNOWPLOW platform. Its two factory overrides
 * supply an EmitterLogPlugin as the tracking settings and a SnowplowMediaTracker as the provider.
 */
package analytics.snowplow

import analytics.providers.AnalyticsConfig
import analytics.events.AppConfig
import app.tracking2.AnalyticsPlatform
import android.app.Application
import analytics2.AnalyticsSettings
import app.playback.SnowplowMediaTracker
import app.snowplow.entities.EmitterLogPlugin
import app.snowplow.entities.Environment

class SnowplowTracker(
    commonArgs: AppConfig,
    val trackerVersion: String,
    val appId: String,
    val environment: Environment,
    val filterAudioPing: (pos: Long) -> Boolean,
    isLogLevelDebug: Boolean,
    isInitiallyEnabled: Boolean,
) : AnalyticsConfig(
        analyticsModule = AnalyticsPlatform.SNOWPLOW,
        commonArgs = commonArgs,
        isLogLevelDebug = isLogLevelDebug,
        isInitiallyEnabled = isInitiallyEnabled,
    ) {
    override fun createTrackingConfig(): AnalyticsSettings =
        EmitterLogPlugin(
            pluginModule = AnalyticsPlatform.SNOWPLOW,
        )

    /**
     * Passes this object as trackingConfig, so the provider can read trackerVersion, appId,
     * environment and filterAudioPing from it.
     */
    override fun createProvider(application: Application): SnowplowMediaTracker =
        SnowplowMediaTracker(
            trackingConfig = this,
            application = application,
        )

    companion object
}
