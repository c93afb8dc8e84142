package analytics2

/**
 * Progress events carry sense only for on-demand streams that have played, and percentages only
 * within 0..100.
 */
object GtmArgsValidator {
    fun isValidProgress(elapsedSeconds: Int, streamType: StreamType): Boolean =
        streamType == StreamType.ONDEMAND && elapsedSeconds > 0

    fun isValidPercentage(elapsedPercentage: Int): Boolean = elapsedPercentage in 1..100
}
