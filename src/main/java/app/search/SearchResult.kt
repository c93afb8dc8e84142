/*
 * A search ends either as Success, carrying the query, its QueryID and the hits, or as Failure
 * holding the SearchException.
 */
package app.search

import au.net.rentatia.search.SearchException
import com.algolia.search.model.QueryID
import com.algolia.search.model.response.ResponseSearch

sealed class SearchResult {
    data class Success(val query: String, val queryId: QueryID, val hits: List<ResponseSearch.Hit>) : SearchResult()
    data class Failure(val exception: SearchException) : SearchResult()
}
