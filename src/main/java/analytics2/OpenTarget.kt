package analytics2

/**
 * Describes targets a link can be opened in.
 */
enum class OpenTarget(val value: String) {
    /**
     * Each value names where the link opened and is sent in lowercase.
     */
    ARTICLE("article"),
    BROWSER("browser"),
    APP("app"),
    APPSTORE("appstore"),
    DOWNLOAD("download")
}
