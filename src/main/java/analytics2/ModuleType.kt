package analytics2

/**
 * The module a ContentActionEvent comes from. RE_CONSENT is the consent prompt, which trackers
 * report under its own category; every other module is OTHER.
 */
enum class ModuleType(val value: String) {
    OTHER("other"),
    RE_CONSENT("reconsent")
}
