/*
 * Lists stream modes and converts a StreamType to the matching mode.
 */
package analytics2

enum class StreamMode(val value: String) {
    LIVE("live"),
    ON_DEMAND("on-demand");

    companion object {
        @JvmStatic
        fun getFromStreamType(streamType: StreamType): StreamMode =
            when (streamType) {
                StreamType.LIVE -> LIVE
                // Reports "on-demand", unlike StreamType's "ondemand".
                StreamType.ONDEMAND -> ON_DEMAND
            }
    }
}
