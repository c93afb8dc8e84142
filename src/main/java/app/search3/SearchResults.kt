package app.search3

/**
 * One page of search results: the query text the index answered, the id it gave the query (for
 * click analytics) and the hits that parsed.
 */
data class SearchResults(
    val query: String,
    val queryId: String,
    val searchItems: List<SearchItem>,
)
