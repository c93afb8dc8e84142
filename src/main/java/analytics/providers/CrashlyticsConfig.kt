/*
 * Configures the Crashlytics backend. It supplies no settings object, builds a CrashlyticsTracker
 * from this config, keeps the base default of being enabled at start and adds an isDisabled flag.
 */
package analytics.providers

import android.app.Application

import analytics.events.AppConfig

import analytics2.AnalyticsSettings

import app.analytics2.CrashlyticsTracker

import app.tracking2.AnalyticsPlatform

class CrashlyticsConfig(commonArgs: AppConfig, isLogLevelDebug: Boolean, val isDisabled: Boolean): AnalyticsConfig(AnalyticsPlatform.CRASHLYTICS, commonArgs, isLogLevelDebug) {
    override fun createTrackingConfig(): AnalyticsSettings? = null
    override fun createProvider(application: Application): CrashlyticsTracker = CrashlyticsTracker(this, application)
}
