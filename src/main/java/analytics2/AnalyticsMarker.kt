/*
 * An empty class whose Keep annotation stops shrinkers removing it.
 */
package analytics2

@androidx.annotation.Keep
class AnalyticsMarker {}
