/*
 * Loads Firebase Remote Config at startup by awaiting, in order, the XML defaults, the fetch
 * settings and then a fetch-and-activate, with each step moved to the IO dispatcher. refresh
 * repeats only the fetch-and-activate step. After every fetch attempt, whether it succeeds or
 * fails, the tracker is stopped and each "exp_" key is reported to analytics. Errors are logged
 * and go no further.
 */
package app.startup

import app.R
import app.analytics.AnalyticsTracker
import app.config.AppConfig
import app.logging.AppLogger
import app.perf.tracing.PerformanceTracking
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class RemoteConfigInitializer(
    private val analyticsController: AnalyticsTracker
) {
    companion object {
        const val MAX_RETRIES = 8

        // In seconds: 10 seconds for staging, 20 minutes otherwise
        private val FETCH_INTERVAL =
            if (AppConfig.isStaging) 10L else 1200L

        /**
         * The timeout caps each fetch at 10 seconds, and the minimum interval matches the one
         * passed to fetch.
         */
        private val CONFIG_SETTINGS = FirebaseRemoteConfigSettings
            .Builder()
            .setFetchTimeoutInSeconds(10)
            .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL)
            .build()
    }

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    fun initialize() {
        // Each call starts its own coroutine in a new scope, so overlapping calls run
        // independently.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                loadDefaults()
                setConfigSettings()
                loadRemoteConfig()
            } catch (e: Exception) {
                AppLogger.i("Could not load firebase config: ${e.message}", e)
            }
        }
    }

    private suspend fun loadDefaults() = withContext(Dispatchers.IO) {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).await()
    }

    private suspend fun loadRemoteConfig() = withContext(Dispatchers.IO) {
        PerformanceTracking.remoteConfigTracker.start()
        try {
            // Within FETCH_INTERVAL of the last successful fetch, cached values are returned
            // instead of new ones.
            remoteConfig.fetch(FETCH_INTERVAL).await()
            remoteConfig.activate().await()
        } finally {
            PerformanceTracking.remoteConfigTracker.finish()
            // This sits in finally, so analytics still gets the default or previously activated
            // values when fetch or activate throws.
            syncExperimentProperties()
        }
    }

    fun refresh() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                loadRemoteConfig()
            } catch (e: Exception) {
                AppLogger.i("Could not refresh firebase config: ${e.message}", e)
            }
        }
    }

    private suspend fun setConfigSettings() = withContext(Dispatchers.IO) {
        remoteConfig.setConfigSettingsAsync(CONFIG_SETTINGS).await()
    }

    // Reports every "exp_" key and its current value to analytics
    private fun syncExperimentProperties() {
        val experiments = remoteConfig.getKeysByPrefix("exp_")
        experiments.forEach { key ->
            val value = remoteConfig.getString(key)
            analyticsController.trackExperimentVariant(value, key)
        }
    }
}
