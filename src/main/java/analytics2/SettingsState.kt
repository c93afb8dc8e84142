package analytics2

/**
 * Whether a player setting (captions, audio tracks) is on; value is the string sent.
 */
enum class SettingsState(val value: String) {
    ON("on"),
    OFF("off")
}
