/*
 * Forwards the older activities' tracking calls to the app's event tracker, turning each into a
 * screen view, module event, module action or custom event. The tracker is looked up through a
 * getter on every call rather than captured once. Playback and audio calls become custom events
 * whose "state" entry names what happened. getInstance returns the object itself for Java callers.
 */
package unnamed

import analytics.events.ScreenEvent
import analytics2.ContentType
import app.apollo.analytics.ContentSource
import app.tracking2.Analytics as AppAnalytics

/**
 * The older activities' analytics entry point; each call goes to the app's event tracker.
 */
object Analytics {

    private val tracker get() = AppAnalytics.eventTracker

    @JvmStatic
    fun getInstance(): Analytics = this

    @JvmOverloads
    fun trackScreen(screen: AnalyticsScreen, screenDetails: String? = null) = tracker.trackScreenView(
        ScreenEvent(
            screen.getName(), screen.description, "app", "abcapp://screen/" + screen.getName(),
            screenDetails = screenDetails, screenType = "screen"
        )
    )

    /**
     * The snackbar message goes as the first argument and null as the third, where
     * trackSnackbarAction passes a value.
     */
    fun trackSnackbarShown(message: String, property: String) = tracker.trackModuleEvent(message, property, null)

    fun trackSnackbarAction(message: String, property: String, value: Double) =
        tracker.trackModuleAction(message, property, value)

    fun trackProfileSet(value: String, property: String, score: Double) = tracker.trackModuleAction(value, property, score)

    /**
     * The tag becomes the key of the event's single-entry map, with the message as its value,
     * under the event name "error".
     */
    fun reportError(tag: String, message: String) = tracker.trackCustomEvent("error", mapOf(tag to message))

    fun onAudioPaused() = tracker.trackCustomEvent("audio", mapOf("state" to "paused"))

    fun onAudioStopped() = tracker.trackCustomEvent("audio", mapOf("state" to "stopped"))

    fun trackPlaybackStart() = tracker.trackCustomEvent("playback", mapOf("state" to "start"))

    fun trackPlaybackStop() = tracker.trackCustomEvent("playback", mapOf("state" to "stop"))

    fun trackPlaybackPause() = tracker.trackCustomEvent("playback", mapOf("state" to "pause"))

    fun trackPlaybackResume() = tracker.trackCustomEvent("playback", mapOf("state" to "resume"))

    /** A page view of [page] from [source]; a video page is tracked as video content of the media's channel. */
    fun trackPage(page: PageViewEvent, source: ContentSource, screenDetails: String?, media: MediaInfo, video: VideoEvent) =
        tracker.trackScreenView(
            ScreenEvent(
                page.id ?: page.url.orEmpty(), page.title.orEmpty(), source.value, page.url.orEmpty(),
                screenDetails = screenDetails ?: media.channel, screenType = video.value ?: "screen",
                contentType = if (page.isVideo) ContentType.VIDEO else ContentType.SCREEN
            )
        )
}
