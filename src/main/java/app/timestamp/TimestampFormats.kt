/*
 * Holds four deferred text builders, one per display and updated variant.
 */
package app.timestamp

internal data class TimestampFormats(
    val shorthand: () -> String,
    val shorthandUpdated: () -> String,
    val accessibility: () -> String,
    val accessibilityUpdated: () -> String
)
