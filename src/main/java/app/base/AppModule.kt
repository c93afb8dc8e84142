package app.base

import android.content.Context
import analytics.events2.CustomEventTracker
import app.analytics.AnalyticsController
import app.analytics.AnalyticsInitializer
import app.analytics.AnalyticsTracker
import app.analytics.UserAnalyticsImpl
import app.config.AppConfig
import app.geo.GeoChecker
import app.renrifen.NetworkChecker
import app.resources.BoolIds
import app.resources.StringResources
import au.net.rentatia.iviewlibrary.ApiClient
import au.net.rentatia.iviewlibrary.ApiClientFactory
import au.net.rentatia.iviewlibrary.ServiceFactory
import android.AbcApplication.R
import aurora.weather.AuroraWeatherService
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import au.net.rentatia.terminus.domain.CachePolicy
import au.net.rentatia.terminus.domain.DataSourceConfig
import au.net.rentatia.terminus.domain.TerminusRepository
import aurora.weather.WeatherService
import au.net.rentatia.aurora.weather.AuroraClient
import location.SuburbFetcher
import location.UserLocationManagerImpl
import locator.LocatorApi
import ic.UserAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/**
 * The app-wide providers that the factories in app/base call (ApolloComponent builds each binding
 * through them). The providers of types that other parts write join as those compile.
 */
class AppModule {
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    fun getUserAgentTag(): String = ApolloUserAgent().userAgent

    fun provideGeoCheckApi(context: Context): GeoChecker =
        GeoChecker(context.getString(StringResources.geocheck_baseurl))

    fun provideNetworkChecker(context: Context): NetworkChecker = NetworkChecker(context)

    /** The streaming API's client, on the host of the app's settings; a tablet asks as the tablet platform. */
    fun provideIViewApi(context: Context): ApiClient {
        ServiceFactory.prodBaseUrl = context.getString(R.string.streaming_api_url)
        return ApiClientFactory.createClient(context.resources.getBoolean(BoolIds.is_tablet))
    }

    /** The locator's geo search, at the base URL and key of the app's settings. */
    fun provideLocatorApi(context: Context): LocatorApi =
        LocatorApi(context.getString(StringResources.locator_baseurl), context.getString(StringResources.locator_key))

    /** The device's suburb: its location, looked up through the location API or the locator. */
    fun provideAuroraCache(context: Context, client: AuroraClient): SuburbFetcher =
        UserLocationManagerImpl(context, provideLocatorApi(context), client)

    fun provideWeatherProvider(context: Context): WeatherService =
        AuroraWeatherService(AuroraModule.auroraConfig(context))

    fun provideAnalyticsController(initializer: AnalyticsInitializer): AnalyticsTracker = AnalyticsController(initializer)

    fun provideUserAnalytics(tracker: AnalyticsTracker, eventTracker: CustomEventTracker): UserAnalytics =
        UserAnalyticsImpl(tracker, eventTracker)

    /** The content API's REST repository: [label] is the user agent its requests send, [enabled] logs them. */
    fun provideTerminusApi(context: Context, enabled: Boolean, tracker: AnalyticsTracker,
                           config: AppConfig.TerminusConfig, label: String): TerminusRepository {
        val source = DataSourceConfig(TerminusAPI.Version.V2, config.url, config.app, config.appKey,
            CachePolicy.fromValue(config.cache), label, config.recommendations, tracker.getSessionId(),
            if (enabled) DataSourceConfig.LogLevel.BASIC else DataSourceConfig.LogLevel.NONE)
        return TerminusRepository(TerminusRepository.createTerminusApi(context, source), source)
    }
}
