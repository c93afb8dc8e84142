/*
 * Holds four Boolean flags as an immutable data class, each defaulting to true.
 */
package app.analytics

data class AnalyticsConfig(
    val isPrileroEnabled: Boolean = true,
    val isGfkEnabled: Boolean = true,
    val isIpsosEnabled: Boolean = true,
    val isLoggerEnabled: Boolean = true
)
