/*
 * Turns playback positions in seconds into milestone events. Time marks at 30, 60, 300 and 600
 * seconds, and then every 1200 seconds, are stepped through in order and sent to onProgress. The
 * 25, 50, 75 and 95 percent points of the duration go to onProgressPercent. Live streams get only
 * time marks, because no percent table is built for them.
 */
package app.playback

import analytics.events.MediaEvent

class ProgressTracker(
    mediaDuration: Int,
    private val isLiveStream: Boolean,
    private val onProgress: (MediaEvent.MediaCommonArg) -> Unit,
    private val onProgressPercent: (MediaEvent.MediaCommonArg) -> Unit,
) {

    private var currentStep = ProgressStep.ThirtySecond

    // this is for twenty minutes
    private var nextRecurringSeconds: Long = 20 * 60
    /**
     * Maps a second to the percent mark due there. Entries are removed as they are sent, and the
     * table is null for live streams.
     */
    private var stepPositions: MutableMap<Int, ProgressPercent>? = null

    init {
        if (!isLiveStream) {
            buildStepPositions(mediaDuration)
        }
    }

    private fun buildStepPositions(mediaDuration: Int) {
        // Marks that round to the same second collapse, and the later one wins: a 1-second
        // duration leaves only {1: NinetyFive}.
        stepPositions = ProgressPercent.entries.associateBy { it.calculateProgressSeconds(mediaDuration) }.toMutableMap()
    }

    /**
     * Returns at most one reached mark per call and advances past it, so each fixed mark is
     * returned only once.
     */
    private fun takeNextStep(currentPosition: Int): Int? {
        val step = when (currentStep) {
            ProgressStep.Recursive -> {
                if (currentPosition >= nextRecurringSeconds) {
                    nextRecurringSeconds.toInt().also {
                        nextRecurringSeconds += currentStep.value
                    }
                } else {
                    null
                }
            }
            else -> {
                if (currentPosition >= currentStep.value) {
                    currentStep.value.also {
                        currentStep = ProgressStep.entries[currentStep.ordinal + 1]
                    }
                } else {
                    null
                }
            }
        }
        return step
    }

    fun dispatchProgress(currentPosition: Int, commonArg: MediaEvent.MediaCommonArg) {
        if (isLiveStream || currentPosition == ProgressStep.ThirtySecond.value) {
            takeNextStep(currentPosition)?.let { next ->
                onProgress(commonArg.copy(value = next.toDouble()))
            }
        }
        // Because of remove, each percent fires once, and only when the position equals its second
        // exactly.
        stepPositions?.remove(currentPosition)?.let { percent ->
            onProgressPercent(commonArg.copy(value = percent.value.toDouble()))
        }
    }

    enum class ProgressPercent(val value: Int) {
        TwentyFive(25),
        Fifty(50),
        SeventyFive(75),
        NinetyFive(95);

        fun calculateProgressSeconds(mediaDuration: Int) = kotlin.math.ceil(mediaDuration * value / 100.toDouble()).toInt()
    }

    private enum class ProgressStep(val value: Int) {
        ThirtySecond(30),
        OneMinute(60),
        FiveMinute(300),
        TenMinute(600),
        Recursive(20 * 60)
    }
}
