package analytics2

/**
 * Describes the possible analytics app format values
 */
enum class AppFormat(val value: String) {
    APP("App"),
    WIDGET("Widget"),
    /**
     * Unlike the others, this value is upper case with an underscore.
     */
    INSTANT_APP("INSTANT_APP")
}
