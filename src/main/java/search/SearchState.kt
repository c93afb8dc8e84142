/*
 * Models a search outcome: results with their query and query id, no search term entered, or an
 * error.
 */
package search

import app.teaser.TeaserViewData

sealed class SearchState {
    data class Success(
        val queryId: String,
        val query: String,
        val results: List<TeaserViewData>,
    ) : SearchState()

    data object NoSearchTerm : SearchState()
    data object Error : SearchState()
}
