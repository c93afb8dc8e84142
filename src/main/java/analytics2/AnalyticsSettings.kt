package analytics2

import app.tracking2.AnalyticsPlatform

/**
 * The settings a tracker runs with: its platform, and whether it is held to the restricted mode
 * that applies while the user has given no consent.
 */
open class AnalyticsSettings(private val type: AnalyticsPlatform) {
    private val consent = Consent()

    fun getType(): AnalyticsPlatform = type

    fun getConsent(): Consent = consent

    class Consent {
        private var restricted = false

        fun setEnabled(enabled: Boolean) {
            restricted = enabled
        }

        fun isEnabled(): Boolean = restricted
    }
}

class GtmSettings(type: AnalyticsPlatform) : AnalyticsSettings(type)
