package app.tracking2

/**
 * The collectors a tracker config can stand for.
 */
enum class AnalyticsPlatform {
    CRASHLYTICS,
    GFK,
    GTM,
    IPSOS,
    LOGGER,
    PRILERO,
    SEGMENTATION,
    SNOWPLOW
}
