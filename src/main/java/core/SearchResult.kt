package core

import com.algolia.search.model.response.ResponseSearch

/**
 * The outcome of one core search: the raw response's query id, the query text and the hits, or
 * the failure that stopped it.
 */
sealed class SearchResult {
    data class Success(val response: Response, val query: String, val hits: List<ResponseSearch.Hit>) : SearchResult()
    data class Failure(val throwable: Throwable) : SearchResult()

    data class Response(val queryId: String)
}
