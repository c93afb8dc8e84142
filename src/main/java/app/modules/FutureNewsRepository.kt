package app.modules

import app.preferences.UserPreferencesDataStore
import app.preferences.hasOptedIntoFutureNews
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.map

/**
 * Provides access to the Future News enabled state.
 */
internal class FutureNewsRepository(
    val config: FirebaseRemoteConfig,
    prefs: UserPreferencesDataStore,
) {
    /**
     * With "android_future_news_enabled" false, the result is always false. With it true,
     * force=true gives true whatever the opt-in, and force=false follows the opt-in. Config is
     * read only when the preference emits, so a config change alone emits nothing.
     */
    val enabledFlow = prefs.hasOptedIntoFutureNews.map { isEnabled ->
        isFutureNewsEnabled() && (isForceFutureNewsEnabled() || isEnabled)
    }

    /** if this is set Future News is enabled regardless of the user's opt-in */
    fun isForceFutureNewsEnabled() = config.getBoolean("android_force_future_news_enabled")

    /** this is required for any future news features to be enabled */
    fun isFutureNewsEnabled() = config.getBoolean("android_future_news_enabled")
}
