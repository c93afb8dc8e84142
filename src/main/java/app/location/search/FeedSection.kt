/*
 * Names the three kinds of feed section a value can take.
 */
package app.location.search

enum class FeedSection {
    LocalNews,
    Weather,
    BreakingNews
}
