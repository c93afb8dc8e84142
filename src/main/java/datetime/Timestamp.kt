package datetime

/**
 * The same point in time as [time.Timestamp], under the name the video item imports.
 */
typealias Timestamp = time.Timestamp
