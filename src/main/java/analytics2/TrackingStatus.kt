package analytics2

@androidx.annotation.Keep
enum class TrackingStatus(private val reportedValue: String) {
    // The user has not enabled tracking.
    NOT_ENABLED("false"),

    // The user has enabled all tracking.
    ENABLED("true"),

    // The user has selected some, but not all, tracking categories. [trackInfo] should be set.
    TRACK_SELECTED("");

    /**
     * Enum entries are single shared instances, so a value set here is seen by every user of that
     * entry.
     */
    var trackInfo: String? = null

    /**
     * A non-null trackInfo replaces reportedValue for any status.
     */
    fun analyticsValue() = trackInfo ?: reportedValue
}
