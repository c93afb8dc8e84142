package au.net.rentatia.apollo.base

import androidx.work.Configuration
import app.analytics.AnalyticsTracker
import app.base.ApolloComponent
import app.base.BaseApolloApplication
import app.config.AppConfig
import app.preferences.UserPreferencesDataStore
import app.startup.RemoteConfigInitializer
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.google.firebase.FirebaseApp
import ic.Authentication
import javax.inject.Inject
import unnamed.FlagConfigProvider

/**
 * The application. BaseApolloApplication builds the component and injects these fields (through
 * app.base.ApolloApplicationInjector) before onCreate goes on. Its image loader is the one Coil
 * uses app-wide.
 */
open class ApolloApplication : BaseApolloApplication(), ImageLoaderFactory, Configuration.Provider {

    @Inject lateinit var featureFlags: AppConfig.FlurryKeys
    @Inject lateinit var appConfig: AppConfig.PushConfig
    @Inject lateinit var remoteConfig: AppConfig.TerminusConfig
    @Inject lateinit var appPreferences: UserPreferencesDataStore
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var errorReporter: AnalyticsTracker
    @Inject lateinit var analyticsManager: Authentication
    @Inject lateinit var pushManager: RemoteConfigInitializer

    override fun onCreate() {
        // Remote config, messaging and analytics need the default Firebase app; the provider that
        // sets it up from the google_* resources may not have run (it is a no-op when it has).
        FirebaseApp.initializeApp(this)
        super.onCreate()
        // Remote config: the bundled defaults, then a fetch (remote_config_defaults, RemoteConfigInitializer).
        pushManager.initialize()
        // The sign-in SDK, with the environment's key from raw/config (keys.gigya).
        analyticsManager.initialize(AppConfig.isStaging, featureFlags.gigya)
        // The feature flags that trusted QA tools may override (FlagOverrideWriterProvider).
        FlagConfigProvider.register(this)
    }

    override fun newImageLoader(): ImageLoader = imageLoader

    // WorkManager initialises on demand with the component's worker factory; the app's one process,
    // named by its package, is the one that schedules work.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory((generatedComponent() as ApolloComponent).workerFactory)
            .setDefaultProcessName(packageName).build()
}
