package snowplow.config

/**
 * The Snowplow tracker's config: analytics.snowplow.SnowplowTracker.
 */
typealias SnowplowConfig = analytics.snowplow.SnowplowTracker
