package app.analytics

import android.content.Context
import android.util.Log
import analytics.events.AppArgs
import analytics.events2.ErrorLogger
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
import content.ContentSource
import tb.ZallavanConfig

/**
 * Builds every tracker and registers them with Analytics while constructing. Property initializers
 * and the init block run top to bottom, so each tracker must be declared after analyticsConfig and
 * before init.
 */
class AnalyticsInitializer(
    applicationContext: Context,
    remoteTerminusConfig: AppConfig.TerminusConfig,
    getLocationPreferencesUseCase: CategoryItemsUseCase,
    private val config: AnalyticsConfig,
) {

    /**
     * Blocks the constructing thread until the location preferences load. An error thrown by
     * blockingGet escapes the constructor, so no tracker gets registered.
     */
    private val variants: Map<LocationSource, UserLocation> = getLocationPreferencesUseCase
        .fetchItemMap(EmptyRequest)
        .blockingGet().data

    /**
     * A missing map entry leaves the matching override null rather than an empty location.
     */
    val analyticsConfig: AppArgs =
        AppArgs(
            version = "8.3.52",
            appId = "8952",
            environment = environment,
            breakingNewsLocationOverride = variants[LocationSource.breakingNewsLocation]?.toOverride(),
            localWeatherLocationOverride = variants[LocationSource.currentWeatherLocation]?.toOverride(),
            preferredPinnedLocationOverride = variants[LocationSource.currentLocation]?.toOverride(),
            autoSubmittedDebuggingRequest = true,
            apiConfig = ApiConfig(
                apiKey = remoteTerminusConfig.appKey,
                url = remoteTerminusConfig.url + "/graphql/query"
            )
        )

    private val primaryTracker: SnowplowTracker =
        SnowplowTracker(
            config = analyticsConfig,
            version = "8.3.52",
            appSource = ContentSource.ABCAPP.value,
            environment = if (AppConfig.flags.isStaging) SnowplowEnvironment.STAGING else SnowplowEnvironment.PRODUCTION,
            ssoTracker = null,
            isDebug = AppConfig.flags.isProduction,
            isEnabled = true
        )

    private val secondaryTracker: GtmConfig =
        GtmConfig(
            config = analyticsConfig,
            enabled = true,
            debug = AppConfig.flags.isProduction,
            previewMode = true,
            useURLTracking = false
        )
    private val consentTracker: SegmentationTracking =
        SegmentationTracking(
            config = analyticsConfig,
            enabled = true,
            debug = AppConfig.flags.isProduction,
            launchProdEnv = true,
            trackScreen = false,
            showExpertInfo = false
        )
            .apply {
                // dataMode and apiKey both come from the companion and follow the same staging
                // flag, so they always switch together.
                setEnvironment(dataMode)
                setEndpoint(apiKey)
            }

    private val eventTracker: CrashlyticsConfig =
        CrashlyticsConfig(
            config = analyticsConfig,
            isEnabled = AppConfig.flags.isProduction,
            isEnabledInDebug = false
        )

    private val sessionTracker: PrileroTracker =
        PrileroTracker(
            config = analyticsConfig,
            isDebug = AppConfig.flags.isProduction,
            isEnabled = true
        )

    private val pageTracker: GfkConfig =
        GfkConfig(
            config = analyticsConfig,
            isDebug = AppConfig.flags.isProduction,
            v2IdentityOverride = true
        )

    private val screenTracker: ZallavanConfig =
        ZallavanConfig(
            config = analyticsConfig,
            isDebug = AppConfig.flags.isProduction,
            v2LocationOverride = true
        )
    private val collectionTracker: LoggerConfig =
        LoggerConfig(
            config = analyticsConfig,
            errorLoggers = listOf(AnalyticsLogger()),
            isDebug = AppConfig.flags.isProduction,
            showBuildVersion = true
        )

    /**
     * The first four trackers are always registered; the rest join only when their flag in config
     * is true. The list order is the order passed to Analytics.initialize.
     */
    init {
        val trackers = buildList<Tracker> {
            add(primaryTracker)
            add(secondaryTracker)
            add(consentTracker)
            add(eventTracker)
            if (config.isPrileroEnabled) add(sessionTracker)
            if (config.isGfkEnabled) add(pageTracker)
            if (config.isIpsosEnabled) add(screenTracker)
            if (config.isLoggerEnabled) add(collectionTracker)
        }

        Analytics
            .initialize(
                applicationContext = applicationContext,
                trackers = trackers
            ) {}
    }

    /**
     * Sends analytics errors to logcat at debug level under a fixed tag.
     */
    private class AnalyticsLogger : ErrorLogger {
        override fun logError(TAG: String, message: String) {
            Log.d("AnalyticsInitializer", "Message: $message")
        }
    }

    companion object {
        /**
         * Read on each access, so the staging flag is checked when analyticsConfig is built.
         */
        private val environment: AnalyticsEnvironment
            get() = if (AppConfig.flags.isStaging) AnalyticsEnvironment.PREVIEW else AnalyticsEnvironment.PRODUCTION

        private val apiKey: String
            get() = if (AppConfig.flags.isStaging) "YOUR_STAGING_ID" else "YOUR_PRODUCTION_ID"

        private val dataMode: TealiumEnvironment
            get() = if (AppConfig.flags.isStaging) TealiumEnvironment.SANDBOX else TealiumEnvironment.MAIN

        /**
         * Null fields become empty strings. For example, a location with name "Sydney" and a null
         * postcode gives postcode "".
         */
        private fun UserLocation.toOverride(): LocationInfo =
            LocationInfo(
                name ?: "",
                locationId ?: "",
                state ?: "",
                postcode ?: ""
            )
    }
}
