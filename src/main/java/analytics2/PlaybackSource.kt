package analytics2

/**
 * The source of the content being played.
 */
enum class PlaybackSource(val value: String) {
    WATCHLIST("watchlist"),
    PLAYLIST("playlist"),
    DIRECT("direct"),
    /**
     * CORE_MEDIA and PAPI send the same strings as ContentProvider.
     */
    CORE_MEDIA("coremedia"),
    PAPI("papi"),
    UNKNOWN("unknown")
}
