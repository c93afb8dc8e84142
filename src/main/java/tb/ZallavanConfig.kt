/*
 * Configuration that creates the ZallavanAnalytics tracker, registered under the IPSOS platform
 * with the shared app config and the debug and enabled flags.
 */
package tb

import android.app.Application
import analytics.events.AppConfig
import analytics.providers.AnalyticsConfig
import analytics2.AnalyticsSettings
import app.analytics2.BaseTracker
import app.tracking2.AnalyticsPlatform

class ZallavanConfig (commonArgs: AppConfig, isLogLevelDebug: Boolean, isInitiallyEnabled: Boolean) :
	AnalyticsConfig(AnalyticsPlatform.IPSOS, commonArgs, isLogLevelDebug, isInitiallyEnabled)
{
	/**
	 * Stays null unless it is set; createTrackingConfig returns whatever is held here at the time
	 * it is called.
	 */
	var tracker: AnalyticsSettings? = null

	override fun createTrackingConfig(): AnalyticsSettings? = tracker
	/**
	 * Passes this config into the new tracker, whose constructor initialises the SDK.
	 */
	override fun createProvider(application: Application): BaseTracker = ZallavanAnalytics(this, application)
}
