/*
 * Builds one shared set of analytics arguments and a list of tracker configurations, then hands
 * the enabled trackers to Analytics.initialize when an instance is constructed. Construction first
 * blocks on the location use case to read the saved locations. It then folds those locations and
 * the remote endpoint into one AppArgs, which every tracker receives. Kotlin runs property
 * initializers in declaration order before the init block, so each property can only read those
 * declared above it. The flags in config decide which optional trackers are registered.
 */
package app.analytics

import android.content.Context
import android.util.Log
import analytics.events.AppArgs
import analytics.events2.ErrorLogger
import analytics.providers.AnalyticsConfig as TrackerConfig
import analytics.providers.CrashlyticsConfig
import analytics.providers.GtmConfig
import analytics.providers.LoggerConfig
import analytics.snowplow.SnowplowTracker
import app.analytics.params.EmptyRequest
import app.analytics.params.LocationSource
import app.analytics3.Environment as AnalyticsEnvironment
import app.analytics3.LocationInfo
import app.prilero.PrileroTracker
import app.config.AppConfig
import app.gfk.GfkConfig
import app.location.search.UserLocation
import app.snowplow.entities.Environment as SnowplowEnvironment
import app.tracking.SegmentationTracking
import app.tracking2.Analytics
import au.net.rentatia.apollo.domain.usecase.CategoryItemsUseCase
import analytics.tealium.Environment as TealiumEnvironment
import app.apollo.analytics.ContentSource
import tb.ZallavanConfig

class AnalyticsInitializer(
    applicationContext: Context,
    remoteTerminusConfig: AppConfig.TerminusConfig,
    getLocationPreferencesUseCase: CategoryItemsUseCase,
    private val config: AnalyticsConfig,
) {

    /**
     * Blocks the constructing thread until the use case emits its map. A source missing from the
     * map gives a null location below rather than an error.
     */
    private val variants: Map<LocationSource, UserLocation> = getLocationPreferencesUseCase
        .fetchItemMap(EmptyRequest.INSTANCE)
        .toSingle().blockingGet()

    /**
     * Shared by every tracker below. Each user location is null when its source is absent and is
     * otherwise converted by toOverride. The endpoint is the remote base url with /graphql/query
     * appended, and the remote app key becomes ApiConfig.apiKey.
     */
    val analyticsConfig: AppArgs =
        AppArgs(
            appVersion = "8.3.52",
            appVersionCode = "8952",
            environment = environment,
            userNotificationsLocation = variants[LocationSource.breakingNewsLocation]?.toOverride(),
            userWeatherLocation = variants[LocationSource.currentWeatherLocation]?.toOverride(),
            userLocation = variants[LocationSource.currentLocation]?.toOverride(),
            isAnonymous = true,
            terminusConfig = ApiConfig(
                apiKey = remoteTerminusConfig.appKey,
                url = remoteTerminusConfig.url + "/graphql/query"
            )
        )

    /**
     * Staging builds report to the STAGING environment and all others to PRODUCTION. The audio
     * ping filter returns false for every input.
     */
    private val primaryTracker: SnowplowTracker =
        SnowplowTracker(
            commonArgs = analyticsConfig,
            trackerVersion = "8.3.52",
            appId = ContentSource.ABCAPP.value,
            environment = if (AppConfig.isStaging) SnowplowEnvironment.STAGING else SnowplowEnvironment.PRODUCTION,
            filterAudioPing = { false },
            isLogLevelDebug = AppConfig.isProduction,
            isInitiallyEnabled = true
        )

    private val secondaryTracker: GtmConfig =
        GtmConfig(
            commonArgs = analyticsConfig,
            automaticProgressTracking = true,
            isLogLevelDebug = AppConfig.isProduction,
            isInitiallyEnabled = true,
            trackingConsent = false
        )
    /**
     * After construction, apply sets its environment from dataMode and its endpoint from apiKey.
     * Both are chosen in the companion by AppConfig.isStaging.
     */
    private val consentTracker: SegmentationTracking =
        SegmentationTracking(
            commonArgs = analyticsConfig,
            automaticProgressTracking = true,
            isLogLevelDebug = AppConfig.isProduction,
            isInitiallyEnabled = true,
            trackingConsent = false,
            trackingConsentInLaunchToggle = false
        )
            .apply {
                environment = dataMode
                setEndpoint(apiKey)
            }

    private val eventTracker: CrashlyticsConfig =
        CrashlyticsConfig(
            commonArgs = analyticsConfig,
            isLogLevelDebug = AppConfig.isProduction,
            isDisabled = false
        )

    private val sessionTracker: PrileroTracker =
        PrileroTracker(
            commonArgs = analyticsConfig,
            isLogLevelDebug = AppConfig.isProduction,
            isInitiallyEnabled = true
        )

    private val pageTracker: GfkConfig =
        GfkConfig(
            commonArgs = analyticsConfig,
            isLogLevelDebug = AppConfig.isProduction,
            isInitiallyEnabled = true
        )

    private val screenTracker: ZallavanConfig =
        ZallavanConfig(
            commonArgs = analyticsConfig,
            isLogLevelDebug = AppConfig.isProduction,
            isInitiallyEnabled = true
        )
    private val collectionTracker: LoggerConfig =
        LoggerConfig(
            commonArgs = analyticsConfig,
            loggers = listOf(AnalyticsLogger()),
            isLogLevelDebug = AppConfig.isProduction,
            isInitiallyEnabled = true
        )

    /**
     * Registers four trackers unconditionally and up to four more whose config flags are true, in
     * this order, so the list holds four to eight entries. When config comes from
     * RemoteConfigMapper.loadChartFlags, isLoggerEnabled is false and collectionTracker is not
     * added.
     */
    init {
        val trackers = buildList<TrackerConfig> {
            add(primaryTracker)
            add(secondaryTracker)
            add(consentTracker)
            add(eventTracker)
            if (config.isPrileroEnabled) add(sessionTracker)
            if (config.isGfkEnabled) add(pageTracker)
            if (config.isIpsosEnabled) add(screenTracker)
            if (config.isLoggerEnabled) add(collectionTracker)
        }

        // Passes the application context, the assembled list and an empty trailing lambda.
        Analytics
            .initialize(
                applicationContext = applicationContext,
                trackers = trackers
            ) {}
    }

    /**
     * Writes each reported message to the debug log under the fixed tag AnalyticsInitializer.
     */
    private class AnalyticsLogger : ErrorLogger {
        override fun logError(TAG: String, message: String) {
            Log.d("AnalyticsInitializer", "Message: $message")
        }
    }

    companion object {
        /**
         * Recomputed on every read from AppConfig.isStaging: PREVIEW on staging, PRODUCTION
         * otherwise.
         */
        private val environment: AnalyticsEnvironment
            get() = if (AppConfig.isStaging) AnalyticsEnvironment.PREVIEW else AnalyticsEnvironment.PRODUCTION

        private val apiKey: String
            get() = if (AppConfig.isStaging) "YOUR_STAGING_ID" else "YOUR_PRODUCTION_ID"

        private val dataMode: TealiumEnvironment
            get() = if (AppConfig.isStaging) TealiumEnvironment.SANDBOX else TealiumEnvironment.MAIN

        /**
         * Copies name, id, state and postcode in that order and replaces each null with an empty
         * string. A location with no postcode, for example, still yields a LocationInfo whose
         * postcode is empty.
         */
        private fun UserLocation.toOverride(): LocationInfo =
            LocationInfo(
                name ?: "",
                id ?: "",
                state ?: "",
                postcode ?: ""
            )
    }
}
