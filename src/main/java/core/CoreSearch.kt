package core

import com.algolia.search.endpoint.EndpointSearch
import com.algolia.search.model.search.Query

/**
 * Searches one index with a fixed base query; the term replaces the base query's text. Errors
 * come back as SearchResult.Failure instead of being thrown.
 */
class CoreSearch(private val index: EndpointSearch, private val baseQuery: Query = Query()) {
    suspend fun search(term: String, page: Int? = baseQuery.page): SearchResult = try {
        val response = index.search(baseQuery.copy(query = term, page = page))
        SearchResult.Success(
            SearchResult.Response(response.queryIDOrNull?.raw ?: ""),
            response.queryOrNull ?: term,
            response.hits,
        )
    } catch (e: Exception) {
        SearchResult.Failure(e)
    }
}
