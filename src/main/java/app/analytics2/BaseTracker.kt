package app.analytics2

import analytics.providers.AnalyticsConfig
import analytics2.AnalyticsSettings
import analytics2.User
import android.app.Application

/**
 * A plugin of EventTracker: one collector, built from its config. It receives the events of each
 * tracker interface it implements while enabled, and the current user always.
 */
abstract class BaseTracker(val config: AnalyticsConfig, val application: Application) {

    private val settings: AnalyticsSettings =
        config.createTrackingConfig() ?: AnalyticsSettings(config.analyticsModule)

    private var enabled: Boolean = config.isInitiallyEnabled

    /**
     * The user set through EventTracker.setUser; null when signed out.
     */
    var user: User? = null
        @JvmName("currentUser") get
        private set

    abstract fun getLogTag(): String

    fun getName(): String = getLogTag()

    fun getSettings(): AnalyticsSettings = settings

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getUser(): User? = user

    open fun setUser(user: User?) {
        this.user = user
    }

    /**
     * The id this collector knows the device or user by; empty unless the collector keeps one.
     */
    open fun getTrackerId(): String = user?.id ?: ""
}
