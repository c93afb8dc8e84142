/*
 * Declares the analytics calls for page views, user actions, module views and video playback
 * progress, each keyed by a content URI.
 */
package app.core

interface AnalyticsTracker {
	fun trackPageView(url: String)
	fun trackAction(uri: String, action: String?, moduleId: String?, property: String?, target: String?)
	fun trackVideoStart(uri: String)
	fun trackSecondsWatched(uri: String, elapsedSeconds: Int?)
	fun trackElapsedPercentage(uri: String, elapsedPercentage: Int?)
	fun trackModuleView(uri: String, moduleId: String?)
	fun trackTimeWatched(uri: String, elapsedSeconds: Int?)
}
