/*
 * Measures how long media has actually played and reports it to subclasses as seconds and as a
 * percentage of the duration. onMediaEvent drives the state: Play resets and starts timing, Resume
 * restarts the clock, and Pause, Complete and End stop the timer and bank the elapsed time. While
 * timing runs, a Timer ticks every second on its own thread and posts reportEvent(null) to the
 * main looper, so onEvent runs on the main thread. Played time is accumulatedMillis plus the
 * running span since resumeTimeMillis.
 */
package player

import android.os.Handler
import android.os.Looper
import analytics.events.MediaEvent
import analytics2.Content
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * EVENT is the subclass's own event type: reportEvent passes it through to onEvent, and timer
 * ticks pass null.
 */
abstract class ProgressTracker<EVENT> :
    MediaEventListener {

    /**
     * The interval at which progress will be reported.
     */
    private val intervalMillis = TimeUnit.SECONDS.toMillis(1)

    /** the media being played; may be null. */
    private var media: Content? = null

    /** duration of the media, in seconds */
    private var durationSeconds = 0

    /** the total accumulated play time, in milliseconds, from one or more play-pause cycles. */
    private var accumulatedMillis = 0L

    /** system time, in milliseconds, when resuming or playing; zero when not playing. */
    private var resumeTimeMillis = 0L

    private var playing = false
    private var timer: Timer? = null

    abstract fun onEvent(event: EVENT?, currentPosition: Int, progressPercentage: Int)

    abstract fun onProgress(currentPosition: Int, progressPercentage: Int)

    /**
     * Cancels the timer.
     */
    private fun stopTimer() {
        timer?.apply {
            cancel()
            timer = null
        }
    }

    /**
     * The result is truncated toward zero, so 42 played seconds of a 200-second media gives 21. A
     * zero duration returns 0 instead of dividing by zero.
     */
    private fun toPercent(playingSecond: Int): Int {
        return if (durationSeconds == 0) {
            0
        } else {
            (playingSecond.toFloat() / durationSeconds * 100f).toInt()
        }
    }

    /**
     * For example, 30000 ms banked plus 12500 ms since the last resume gives 42500 ms, which
     * rounds down to 42 seconds.
     */
    private fun playedSeconds(): Int {
        var elapsedMillis = accumulatedMillis
        if (resumeTimeMillis != 0L) {
            elapsedMillis += System.currentTimeMillis() - resumeTimeMillis
        }
        return TimeUnit.MILLISECONDS.toSeconds(elapsedMillis).toInt()
    }

    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * Sets initial state.
     */
    protected fun reset() {
        durationSeconds = 0
        media = null
        accumulatedMillis = 0L
        resumeTimeMillis = 0L
        playing = false
    }

    private fun markResumed() {
        if (playing) {
            resumeTimeMillis = System.currentTimeMillis()
        }
    }

    /**
     * Starts a repeating timer.
     */
    protected fun startTimer() {
        // markResumed runs first so the new span starts now. It only sets the start time when
        // playing is true, so disabled content keeps a zero resume time and is never timed.
        markResumed()
        stopTimer()
        timer = Timer()
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post {
                    reportEvent(null)
                }
            }
        }, intervalMillis, intervalMillis)
    }

    /**
     * Moves the running span into accumulatedMillis and clears resumeTimeMillis, so a repeated
     * pause cannot add the same span twice.
     */
    private fun accumulatePlayed() {
        if (playing) {
            if (resumeTimeMillis != 0L) {
                accumulatedMillis += System.currentTimeMillis() - resumeTimeMillis
                resumeTimeMillis = 0L
            }
        }
    }

    private fun reportProgress() {
        val playingSeconds: Int = playedSeconds()
        onProgress(playingSeconds, toPercent(playingSeconds))
    }

    private fun pauseTracking() {
        stopTimer()
        accumulatePlayed()
    }

    /**
     * Nothing is reported unless playing is true, which Play and AdStart set from the content's
     * enabled flag.
     */
    protected fun reportEvent(event: EVENT?) {
        if (playing) {
            val playingSecond: Int = playedSeconds()
            onEvent(event, playingSecond, toPercent(playingSecond))
        }
    }

    /**
     * Callback to handle player/media events.
     */
    override fun onMediaEvent(mediaArgs: MediaEvent) {
        // A [MediaEvent.Play] starts new media, so clear everything before tracking it.
        if (mediaArgs is MediaEvent.Play) {
            reset()
            media = mediaArgs.content
            mediaArgs.content?.let {
                durationSeconds = it.duration?.roundToInt() ?: 0
            }
            (mediaArgs.callback)
            playing = (mediaArgs.content.enabled)
            startTimer()
        } else if (mediaArgs is MediaEvent.AdStart) {
            // An ad start replaces the media and duration but keeps the accumulated time and does
            // not start the timer.
            media = mediaArgs.content
            mediaArgs.content?.let {
                durationSeconds = it.duration?.roundToInt() ?: 0
            }
            (mediaArgs.callback)
            playing = (mediaArgs.content.enabled)
        } else if (mediaArgs is MediaEvent.Resume) {
            startTimer()
        } else if (mediaArgs is MediaEvent.Pause) {
            pauseTracking()
        } else if (mediaArgs is MediaEvent.Complete || mediaArgs is MediaEvent.End) {
            pauseTracking()
        }
    }

}
