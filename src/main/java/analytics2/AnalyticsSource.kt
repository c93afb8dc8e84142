package analytics2

/**
 * The source a media item is reported under: the ContentProvider entries.
 */
typealias AnalyticsSource = ContentProvider
