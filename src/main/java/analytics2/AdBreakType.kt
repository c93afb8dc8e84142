package analytics2

/**
 * Describes the location of the Ad in the video content
 */
enum class AdBreakType(val value: String) {
    /**
     * Entry names are mixed case, but the sent values are all lowercase.
     */
    Preroll("preroll"),
    Midroll("midroll"),
    Postroll("postroll")
}
