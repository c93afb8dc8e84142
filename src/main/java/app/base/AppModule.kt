package app.base

import android.content.Context
import analytics.events2.CustomEventTracker
import app.analytics.AnalyticsController
import app.analytics.AnalyticsInitializer
import app.analytics.AnalyticsTracker
import app.analytics.UserAnalyticsImpl
import app.geo.GeoChecker
import app.renrifen.NetworkChecker
import app.resources.StringResources
import aurora.weather.AuroraWeatherService
import aurora.weather.WeatherService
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

    fun provideLocationService(context: Context): NetworkChecker = NetworkChecker(context)

    fun provideWeatherProvider(context: Context): WeatherService =
        AuroraWeatherService(AuroraModule.auroraConfig(context))

    fun provideAnalyticsController(initializer: AnalyticsInitializer): AnalyticsTracker = AnalyticsController(initializer)

    fun provideUserAnalytics(tracker: AnalyticsTracker, eventTracker: CustomEventTracker): UserAnalytics =
        UserAnalyticsImpl(tracker, eventTracker)
}
