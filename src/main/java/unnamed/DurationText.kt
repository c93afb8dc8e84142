package unnamed

/**
 * A duration split into the parts that are shown, as CanvasUtils.formatDuration gives it.
 */
sealed class DurationText {
    data class Minutes(val minutes: Int) : DurationText()

    data class Seconds(val seconds: Int) : DurationText()

    data class MinutesAndSeconds(val minutes: Int, val seconds: Int) : DurationText()
}
