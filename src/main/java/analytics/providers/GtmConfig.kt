/*
 * Configures the GTM backend and adds flags for automatic progress tracking and tracking consent.
 * Its settings object is always a GtmSettings for the GTM platform, and its tracker is an
 * AnalyticsEventTracker built from this config and the Application.
 */
package analytics.providers

import android.app.Application

import analytics.events.AppConfig

import analytics2.AnalyticsSettings

import analytics2.GtmSettings

import app.analytics2.AnalyticsEventTracker

import app.tracking2.AnalyticsPlatform

class GtmConfig(
        commonArgs: AppConfig,
        val automaticProgressTracking: Boolean,
        isLogLevelDebug: Boolean,
        isInitiallyEnabled:Boolean,
        val trackingConsent: Boolean,
): AnalyticsConfig(AnalyticsPlatform.GTM, commonArgs, isLogLevelDebug,isInitiallyEnabled) {

    override fun createTrackingConfig(): AnalyticsSettings = GtmSettings(AnalyticsPlatform.GTM)
    override fun createProvider(application: Application) = AnalyticsEventTracker(this, application)

}
