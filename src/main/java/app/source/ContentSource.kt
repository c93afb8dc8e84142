package app.source

/**
 * The content source of the tracking types, under the name this package's callers use.
 */
typealias ContentSource = app.apollo.analytics.ContentSource
