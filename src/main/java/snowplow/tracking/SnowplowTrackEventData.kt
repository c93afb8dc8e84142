package snowplow.tracking

import analytics2.User

/**
 * A simple data class that holds the parameters of a structured Snowplow event.
 */

data class SnowplowTrackEventData(
    val category: String,
    val action: String,
    val label: String,
    val property: String,
    val value: Double?,
    val user: User?,
    val experimentMap: Map<String, String>?
)
