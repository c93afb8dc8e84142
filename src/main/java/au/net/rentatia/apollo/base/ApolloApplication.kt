package au.net.rentatia.apollo.base

import app.base.BaseApolloApplication
import app.config.AppConfig
import app.preferences.UserPreferencesDataStore
import javax.inject.Inject
import unnamed.FlagConfigProvider

/**
 * The application. BaseApolloApplication builds the component and injects these fields (through
 * app.base.ApolloApplicationInjector) before onCreate goes on.
 */
class ApolloApplication : BaseApolloApplication() {

    @Inject lateinit var featureFlags: AppConfig.FlurryKeys
    @Inject lateinit var appConfig: AppConfig.PushConfig
    @Inject lateinit var remoteConfig: AppConfig.TerminusConfig
    @Inject lateinit var appPreferences: UserPreferencesDataStore

    override fun onCreate() {
        super.onCreate()
        // The feature flags that trusted QA tools may override (FlagOverrideWriterProvider).
        FlagConfigProvider.register(this)
    }
}
