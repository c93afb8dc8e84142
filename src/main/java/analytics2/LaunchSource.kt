package analytics2

/**
 * How the app was opened. Intents carry it by name, analytics send value.
 */
enum class LaunchSource(val value: String) {
    DIRECT("direct"),
    NOTIFICATION("notification"),
    WIDGET("widget")
}
