/*
 * Reads analytics feature flags from Firebase Remote Config into an AnalyticsConfig and exposes
 * the shared event tracker.
 */
package app.analytics

import analytics.events2.CustomEventTracker
import app.base.takeIfStatusTwo
import app.base.toBooleanOrNull
import app.tracking2.Analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigMapper {
    val analytics: CustomEventTracker
        get() = Analytics.eventTracker


    /**
     * A flag takes its remote value only when takeIfStatusTwo keeps it and it parses as a boolean.
     * Otherwise the flag defaults to true. The logger flag is never read remotely and is always
     * false.
     */
    fun loadChartFlags(firebaseRemoteConfig: FirebaseRemoteConfig): AnalyticsConfig =
        AnalyticsConfig(
            isPrileroEnabled = firebaseRemoteConfig.getValue("chart_beat_enabled")
                .takeIfStatusTwo()?.toBooleanOrNull() ?: true,
            isGfkEnabled = firebaseRemoteConfig.getValue("gfk_enabled")
                .takeIfStatusTwo()?.toBooleanOrNull() ?: true,
            isIpsosEnabled = firebaseRemoteConfig.getValue("ipsos_enabled")
                .takeIfStatusTwo()?.toBooleanOrNull() ?: true,
            isLoggerEnabled = false,
        )
}
