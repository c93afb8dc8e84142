/*
 * Each entry pairs one content attribute with its wire key. No entry passes its own type, so every
 * entry keeps the String default.
 */
package app.analytics3

/**
 * Keys of the content an event is about; value is the key string, prefixed c_.
 */
enum class ArticleKey(override val value: String, override val type: AttributeType = AttributeType.String) : Attribute {
    /**
     * These strings are the parameter names that events carry. Renaming one changes the key in
     * every event that uses it.
     */
    CANONICAL_URL("c_canonicalUrl"),
    CATEGORIES("c_categories"),
    CONTENT_SOURCE("c_contentSource"),
    CONTENT_TYPE("c_contentType"),
    EPISODE_ID("c_episodeId"),
    EPISODE_NAME("c_episodeName"),
    ID("c_id"),
    IMPORTANCE("c_importance"),
    INFO_SOURCE("c_infoSource"),
    LANGUAGE("c_language"),
    LAUNCH_SOURCE("c_launchSource"),
    LOCATIONS("c_locations"),
    PROGRAM_ID("c_programId"),
    PROGRAM_NAME("c_programName"),
    SERIES_ID("c_seriesId"),
    SERIES_NAME("c_seriesName"),
    SERVICE_NAME("c_serviceName"),
    STREAM_TYPE("c_streamType"),
    SUBJECTS("c_subjects"),
    TA_AUDIO("c_taAudio"),
    TITLE("c_title"),
    TITLE_SHORT("c_titleShort"),
    TITLE_TEASER("c_titleTeaser"),
    URI("c_uri")
}
