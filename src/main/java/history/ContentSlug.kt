/*
 * Names the two history content kinds and the slug string that each one sends.
 */
package history

enum class ContentSlug(val string: String) {
    WATCHLIST("watchlist"),
    FEED("feed")
}
