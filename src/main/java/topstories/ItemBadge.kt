/*
 * Badge values that recommendation items may carry, matched by their text.
 */
package topstories

enum class ItemBadge(val value: String) {
    SEEN("seen")
}
