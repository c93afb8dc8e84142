/*
 * Routes player media events to one StreamTimer per content id, with the timer and its id as
 * shared state. Play builds a fresh timer when the id changes, destroying the old one first, then
 * starts it. Pause, resume and complete act only when their content id equals the current one.
 * Complete destroys the timer and clears the id, so a later play for the same id opens a new
 * session.
 */
package app.playback

import analytics.events.MediaEvent
import analytics2.StreamType
import player.MediaEventListener

class PlaybackEventHandler(
    private val onProgress: (MediaEvent.MediaCommonArg) -> Unit,
    private val onProgressPercent: (MediaEvent.MediaCommonArg) -> Unit
) : MediaEventListener {

    /**
     * Stays assigned after onStop, but with currentId null no event matches it until onStart
     * replaces it.
     */
    private var tracker: StreamTimer? = null
    private var currentId: String? = null
    private val lock = Any()

    /**
     * Events other than these four types are ignored.
     */
    override fun onMediaEvent(mediaArgs: MediaEvent) {
        when (mediaArgs) {
            is MediaEvent.Pause -> onPause(mediaEvent = mediaArgs)
            is MediaEvent.Play -> onStart(mediaEvent = mediaArgs)
            is MediaEvent.Complete -> onStop(mediaEvent = mediaArgs)
            is MediaEvent.Resume -> onPosition(mediaEvent = mediaArgs)
            else -> Unit // ignore events
        }
    }

    /**
     * Wraps a ProgressTracker built from the duration and live flag, wiring in both constructor
     * callbacks.
     */
    fun createSession(mediaDuration: Int, isLiveStream: Boolean): StreamTimer {
        return StreamTimer(
            ProgressTracker(
                mediaDuration,
                isLiveStream,
                onProgress = onProgress,
                onProgressPercent = onProgressPercent
            )
        )
    }

    fun onStop(mediaEvent: MediaEvent.Complete) {
        val newId: String = mediaEvent.commonArg.contentId
        when (currentId) {
            newId -> {
                tracker?.destroy()
                currentId = null
            }
        }
    }

    fun onPause(mediaEvent: MediaEvent.Pause) {
        val newId: String = mediaEvent.commonArg.contentId
        when (currentId) {
            newId -> tracker?.pause()
        }
    }

    fun onStart(mediaEvent: MediaEvent.Play) {
        synchronized(lock = lock) {
            val newId: String = mediaEvent.commonArg.contentId
            val isLiveStream: Boolean = mediaEvent.commonArg.streamType == StreamType.LIVE
            // A missing duration becomes 0.
            val mediaDuration: Int = mediaEvent.content.duration?.toInt()
                ?: 0
            // On the same id the existing session is kept, and start below runs again on it.
            when (currentId == newId) {
                false -> {
                    // New ID, track new content.
                    tracker?.destroy()
                    tracker = createSession(
                        mediaDuration = mediaDuration,
                        isLiveStream = isLiveStream
                    )
                    currentId = newId
                }

                else -> Unit // Do nothing, already tracking.
            }
            mediaEvent.callback
            tracker?.run {
                start(
                    commonArg = mediaEvent.commonArg,
                    callback = mediaEvent.callback
                )
            }
        }
    }

    /**
     * Restarts the matching timer with a null callback, whereas play passes the event's callback.
     */
    fun onPosition(mediaEvent: MediaEvent.Resume) {
        val newId: String = mediaEvent.commonArg.contentId
        when (currentId) {
            newId -> tracker?.run {
                start(
                    commonArg = mediaEvent.commonArg,
                    callback = null
                )
            }
        }
    }
}
