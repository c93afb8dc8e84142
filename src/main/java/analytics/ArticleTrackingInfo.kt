package analytics

/**
 * The tracking types of app.apollo.analytics, under the names this package's callers use.
 */
typealias ArticleTrackingInfo = app.apollo.analytics.ArticleTrackingInfo

typealias ContentSource = app.apollo.analytics.ContentSource

typealias ModuleContextManager = app.apollo.analytics.ModuleContextManager
