/*
 * Lists user actions with lowercase string values; each swipe direction is its own constant, its
 * value containing a space.
 */
package analytics2

enum class UserAction(val value: String) {
    ACCEPT("accept"),
    REJECT("reject"),
    SWITCH("switch"),
    CLICK("click"),
    TAP("tap"),
    SWIPE_LEFT("swipe left"),
    SWIPE_RIGHT("swipe right"),
    SWIPE_UP("swipe up"),
    SWIPE_DOWN("swipe down"),
    REFRESH("refresh"),
    DISPLAY("display"),
    ADD("add"),
    REMOVE("remove")
}
