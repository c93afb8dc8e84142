/*
 * Sends one Algolia multi-index request for a keyword and page on the IO dispatcher, with queries
 * built from the context's indexes. It folds all the responses into a single SearchResult. Errors
 * are caught and returned as SearchResult.Failure rather than thrown.
 */
package app.search2

import app.search.SearchContext
import app.search.SearchRepository
import app.search.SearchResult
import au.net.rentatia.search.SearchException
import com.algolia.search.client.ClientSearch
import com.algolia.search.model.IndexName
import com.algolia.search.model.QueryID
import com.algolia.search.model.multipleindex.IndexQuery
import com.algolia.search.model.search.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MultipleIndexSearch(
    private val client: ClientSearch,
    private val searchContext: SearchContext
) : SearchRepository {

    override suspend fun searchBy(keyword: String, page: Int): SearchResult = withContext(Dispatchers.IO) {
        // Any RuntimeException becomes a NetworkException and every other Throwable a
        // ServerException, each keeping only the message.
        runCatching {
            val multipleIndexQueries = buildIndexQueries(keyword,page)
            val result = client.multipleQueries(multipleIndexQueries)

            // Query text and query ID come from the first response only, falling back to an empty
            // string and an empty QueryID. Hits from every index are concatenated in index order.
            SearchResult.Success(
                query = result.results.firstOrNull()?.queryOrNull ?: "",
                queryId = result.results.firstOrNull()?.queryIDOrNull ?: QueryID(""),
                hits = result.results.flatMap { it.hits }
            )
        }.getOrElse { throwable ->
            SearchResult.Failure(
                when (throwable) {
                    is RuntimeException -> SearchException.NetworkException(throwable.message)
                    else -> SearchException.ServerException(throwable.message)
                }
            )
        }
    }

    /**
     * Builds one query per configured index, in context order, all sharing the keyword and page.
     * clickAnalytics is on, and any facets are sent as analytics tags.
     */
    private fun buildIndexQueries(
        keyword: String,
        page: Int
    ): List<IndexQuery> = searchContext.indexes.map { index ->
        IndexQuery(
            indexName = IndexName(index.indexName),
            query = Query(
                query = keyword,
                filters = index.filters,
                page = page,
                hitsPerPage = index.hitsPerPage,
                clickAnalytics = true,
                analyticsTags = index.facets?.toList()
            )
        )
    }.toList()
}
