package analytics2

/**
 * Both fields are required; type gives where the ad break sits.
 */
data class AdStartEvent(
    /**
     * Title of the Video
     */
    val title: String,

    /**
     * Position of the Ad break in the Video
     */
    val type: AdBreakType
)
