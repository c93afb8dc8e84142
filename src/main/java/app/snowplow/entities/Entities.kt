package app.snowplow.entities

/**
 * The entities attached to Snowplow events, under the names the trackers use.
 */
typealias AdStartEntity = AdStartEvent

typealias CollectionContextEntity = CollectionContext
