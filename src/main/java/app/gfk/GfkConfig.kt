/*
 * Configures the tracker for this platform: the plugin reads the filter flag, and the provider is
 * a GfkPlugin bound to the application and GlobalScope.
 */
package app.gfk

import android.app.Application
import analytics.events.AppConfig
import analytics.providers.AnalyticsConfig
import analytics2.AnalyticsSettings
import app.analytics2.BaseTracker
import app.tracking2.AnalyticsPlatform
import kotlinx.coroutines.GlobalScope

class GfkConfig(
    commonArgs: AppConfig,
    isLogLevelDebug: Boolean = false,
    isInitiallyEnabled: Boolean = true,
    val useFilter: Boolean = false
) : AnalyticsConfig(AnalyticsPlatform.GFK, commonArgs, isLogLevelDebug, isInitiallyEnabled) {
    var pluginState: AnalyticsSettings? = null

    /**
     * Returns whatever was last assigned to pluginState, which is null until set.
     */
    override fun createTrackingConfig() = pluginState
    override fun createProvider(application: Application): BaseTracker = GfkPlugin(this, application, GlobalScope)
}
