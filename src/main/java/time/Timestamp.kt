package time

/**
 * A point in time of a content item (its first and last update), as kotlinx-datetime parses it
 * from the API's ISO-8601 strings.
 */
typealias Timestamp = kotlinx.datetime.Instant
