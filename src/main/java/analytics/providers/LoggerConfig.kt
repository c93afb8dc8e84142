/*
 * Configures the logger backend and carries the collection of ErrorLogger instances. It supplies
 * no settings object and builds an AnalyticsLogger from this config and the Application.
 */
package analytics.providers

import android.app.Application

import analytics.events.AppConfig

import analytics2.AnalyticsSettings

import app.analytics2.AnalyticsLogger

import app.tracking2.AnalyticsPlatform

import analytics.events2.ErrorLogger

class LoggerConfig(commonArgs: AppConfig, val loggers: Collection<ErrorLogger>,isLogLevelDebug: Boolean, isInitiallyEnabled:Boolean): AnalyticsConfig(AnalyticsPlatform.LOGGER, commonArgs, isLogLevelDebug, isInitiallyEnabled) {
    override fun createTrackingConfig(): AnalyticsSettings? = null
    override fun createProvider(application: Application): AnalyticsLogger = AnalyticsLogger(this, application)

}
