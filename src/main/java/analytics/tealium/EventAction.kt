/*
 * Maps each tracked action to the exact string sent for it; TealiumDataMapper.toActionValue
 * selects among these.
 */
package analytics.tealium

enum class EventAction(val value: String) {

    ADD("add"),
    READ("read"),
    SHARE("share"),
    SCREEN_VIEW("screenview"),
    REMOVE("remove"),

    MODULEVIEW("moduleView"),
    INTERACT("interact"),

    PROGRESS("progress"),
    PROGRESS_PERCENTAGE("progressPercentage"),
    PLAY("play"),
    PREROLL("preroll"),

    LOGIN("login")
}
