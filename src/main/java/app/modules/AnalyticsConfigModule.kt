/*
 * Builds the analytics ModuleContextManager from AppConfig's staging flag and a remote-config
 * boolean, which is read once when this provider runs, so later remote changes don't reach the
 * built manager.
 */
package app.modules

import app.config.AppConfig
import app.apollo.analytics.ModuleContextManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class AnalyticsConfigModule {
    fun provideStagingAnalyticsConfig(
        firebaseRemoteConfig: FirebaseRemoteConfig,
    ): ModuleContextManager =
        ModuleContextManager(
            isStaging = AppConfig.isStaging,
            appStagingValueInAnalyticsEnabled = firebaseRemoteConfig.getBoolean(
                "android_enable_app_staging_value_in_analytics",
            ),
        )
}
