/*
 * Tracks playback thresholds on top of player.ProgressTracker and maps media events to analytics
 * event kinds. Heartbeats are due at 15 s, 30 s and then every 60 s, and milestones at 25, 50, 75,
 * 95 and 98 percent; three fields hold the next threshold for each. Play and Complete/End reset
 * them, onProgress fast-forwards them past an existing position, and onEvent advances them as
 * progress arrives.
 */
package media.tracking

import analytics.events.MediaEvent
import app.analytics3.AnalyticsEvent
import app.tracking3.EventListener

class ProgressTracker(
    private val listener: EventListener,
) : player.ProgressTracker<AnalyticsEvent>() {

    /**
     * These starting values are the same ones resetState and onProgress restore.
     */
    private var heartbeatInterval = HeartbeatInterval.FIFTEEN
    private var heartbeatRecursiveSec = 60L
    private var progressPercentageInterval = ProgressMilestone.TWENTY_FIVE

    override fun onMediaEvent(mediaArgs: MediaEvent) {
        super.onMediaEvent(mediaArgs)

        when (mediaArgs) {
            is MediaEvent.Play -> {
                // Resetting before the timer starts makes a replay count thresholds from zero.
                resetState()
                mediaArgs.gtmCallback
                startTimer()
                reportEvent(AnalyticsEvent.PLAY)
            }
            is MediaEvent.Pause -> {
                reportEvent(AnalyticsEvent.PAUSE)
            }
            is MediaEvent.Complete, is MediaEvent.End -> {
                reportEvent(AnalyticsEvent.COMPLETE)
                resetState()
                reset()
            }
            is MediaEvent.AdStart -> {
                mediaArgs.gtmCallback
                reportEvent(AnalyticsEvent.PREROLL)
            }
            else -> {}
        }
    }

    /**
     * Realigns thresholds to a position without emitting anything: each empty loop keeps advancing
     * while the current threshold is already passed. At progress 40 the heartbeat goes FIFTEEN,
     * THIRTY, RECURSIVE and stops, since 40 is below 60.
     */
    override fun onProgress(progress: Int, progressPercentage: Int) {
        heartbeatInterval = HeartbeatInterval.FIFTEEN
        heartbeatRecursiveSec = 60
        while (isHeartbeatAdvanced(progress)) {
        }
        progressPercentageInterval = ProgressMilestone.TWENTY_FIVE
        while (isMilestoneAdvanced(progressPercentage)) {
        }
    }

    private fun emitEvent(progress: Int, progressPercentage: Int, event: AnalyticsEvent) {
        // Intentionally empty.
    }

    override fun onEvent(event: AnalyticsEvent?, progress: Int, progressPercentage: Int) {
        if (isHeartbeatAdvanced(progress)) {
            emitEvent(progress, progressPercentage, AnalyticsEvent.PROGRESS)
        }
        // Because of the short-circuit, milestones neither advance nor fire while not playing, and
        // they catch up on the next playing call.
        if (isPlaying() && isMilestoneAdvanced(progressPercentage)) {
            emitEvent(progress, progressPercentage, AnalyticsEvent.PROGRESS_PERCENTAGE)
        }
        if (event != null) {
            emitEvent(progress, progressPercentage, event)
        }
    }

    /**
     * True at most once per threshold; the fixed stages step by ordinal, so THIRTY leads to
     * RECURSIVE.
     */
    private fun isHeartbeatAdvanced(progress: Int): Boolean {
        when (heartbeatInterval) {
            HeartbeatInterval.FIFTEEN, HeartbeatInterval.THIRTY -> {
                if (progress >= heartbeatInterval.value) {
                    heartbeatInterval =
                        HeartbeatInterval.values()[heartbeatInterval.ordinal + 1]
                    return true
                }
            }

            HeartbeatInterval.RECURSIVE -> {
                if (progress >= heartbeatInterval.value && progress >= heartbeatRecursiveSec) {
                    // After a jump, heartbeatRecursiveSec rises in 60 s steps until it reaches
                    // progress minus 60, then once more, so the next beat lies past progress. From
                    // 180 at progress 400, it goes 240, 300, 360, then 420.
                    if (progress - heartbeatInterval.value > heartbeatRecursiveSec) {
                        while (progress - heartbeatInterval.value > heartbeatRecursiveSec) { // Ensure the next value is the bigger
                            heartbeatRecursiveSec += heartbeatInterval.value
                        }
                    }
                    heartbeatRecursiveSec += heartbeatInterval.value
                    return true
                }
            }

            else -> {}
        }
        return false
    }

    /**
     * FINISHED is absent from the list, so after NINETY_EIGHT this returns false and the ordinal +
     * 1 lookup never runs past the last entry.
     */
    private fun isMilestoneAdvanced(progressPercentage: Int): Boolean {
        when (progressPercentageInterval) {
            ProgressMilestone.TWENTY_FIVE,
            ProgressMilestone.FIFTY,
            ProgressMilestone.SEVENTY_FIVE,
            ProgressMilestone.NINETY_FIVE,
            ProgressMilestone.NINETY_EIGHT ->
                if (progressPercentage >= progressPercentageInterval.value) {
                    progressPercentageInterval =
                        ProgressMilestone.values()[progressPercentageInterval.ordinal + 1]
                    return true
                }

            else -> {}
        }
        return false
    }

    private fun resetState() {
        heartbeatInterval = HeartbeatInterval.FIFTEEN
        heartbeatRecursiveSec = 60
        progressPercentageInterval = ProgressMilestone.TWENTY_FIVE
    }

    private enum class HeartbeatInterval(val value: Int) {
        FIFTEEN(15),
        THIRTY(30),
        RECURSIVE(60)
    }

    private enum class ProgressMilestone(val value: Int) {
        TWENTY_FIVE(25),
        FIFTY(50),
        SEVENTY_FIVE(75),
        NINETY_FIVE(95),
        NINETY_EIGHT(98),
        FINISHED(100)
    }
}
