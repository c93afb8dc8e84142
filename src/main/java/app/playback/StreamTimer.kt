/*
 * Measures playback position by wall-clock time and reports it to the ProgressTracker once per
 * interval. start records the current time and launches a ticker flow in the class's own scope.
 * pause stops the ticker and adds the time run so far to elapsedMillis. destroy cancels the whole
 * scope, so a later start produces no ticks.
 */
package app.playback

import analytics.events.MediaEvent
import analytics.events2.MediaTracker.MediaEndEvents
import analytics2.StreamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.TimeUnit

class StreamTimer constructor(
    private val listener: ProgressTracker,
) {
    /**
     * Tick period in milliseconds.
     */
    private val interval: Long = 1000
    private val scope = CoroutineScope(SupervisorJob())
    private var job: Job? = null
    /**
     * 0 means the timer is not running; otherwise it holds the wall-clock milliseconds of the
     * latest start.
     */
    private var startTime: Long = 0
    /**
     * Running time gathered from earlier start/pause segments.
     */
    private var elapsedMillis: Long = 0

    fun destroy() {
        // Cancel
        job?.cancel()
        job = null
        scope.cancel()
    }

    private fun createTickerFlow(
        callback: MediaEndEvents?,
        isLiveStream: Boolean,
        initialMediaPosition: Int
    ): Flow<Int> = flow {
        // Runs until the collecting job is cancelled by pause, another start, or destroy. The
        // first position is emitted before any delay.
        while (true) {
            val position = if (isLiveStream) {
                currentPosition(initialMediaPosition)
            } else {
                currentPosition(initialMediaPosition)
            }
            emit(position)
            delay(interval)
        }
    }

    private fun currentPosition(initialMediaPosition: Int): Int {
        // Worked example: with elapsedMillis 2500, 1200 ms since start and an initial position of
        // 10, the total is 3700 ms. That truncates to 3 seconds, giving 13.
        val elapsedTime = if (startTime != 0L) {
            System.currentTimeMillis() - startTime
        } else 0
        val currentTime = elapsedTime + elapsedMillis

        return TimeUnit.MILLISECONDS.toSeconds(currentTime).toInt() + initialMediaPosition
    }

    /**
     * Stops the timer
     */
    fun pause() {
        job?.cancel()
        job = null

        // Adds time only while running, so a second pause does not count the same stretch twice.
        if (startTime != 0L) {
            elapsedMillis += (System.currentTimeMillis() - startTime)
            startTime = 0
        }
    }

    /**
     * Starts the timer. On each tick, the listener will
     * be notified of the current position
     */
    fun start(commonArg: MediaEvent.MediaCommonArg, callback: MediaEndEvents?) {
        val isLiveStream = commonArg.streamType == StreamType.LIVE

        val now = System.currentTimeMillis()
        // Calling start while already running keeps the segment so far before resetting startTime,
        // so that time is not lost.
        if (startTime != 0L) {
            elapsedMillis += (now - startTime)
        }
        startTime = now
        // Live streams count from 0; others start at commonArg.value truncated to Int, or 0 if it
        // is null. Time from earlier segments is added on top.
        val initialMediaPosition = if (!isLiveStream) {
            commonArg.value?.toInt() ?: 0
        } else 0

        // Cancels any earlier ticker so that only one job dispatches progress.
        job?.cancel()

        job = createTickerFlow(callback, isLiveStream, initialMediaPosition)
            .onEach { currentPosition ->
                listener.dispatchProgress(currentPosition, commonArg)
            }
            .launchIn(scope)
    }
}
