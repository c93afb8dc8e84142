/*
 * Builds the search dependencies: a device identifier provider, and a search repository configured
 * with one index, credentials and that identifier. The provider from createIdfvHelper is what
 * createAnalyticsClient expects as its second argument.
 */
package search

import android.content.Context
import au.net.rentatia.analytics.abcanalyticslibrary.idfv.IdfvProvider
import app.search.SearchContext
import app.search.SearchContext.Index as SearchIndex
import app.search.SearchRepository
import app.search2.SearchRepositoryFactory

class SearchModule {
    fun createIdfvHelper(context: Context): IdfvProvider {
        return IdfvProvider(context)
    }
    fun createAnalyticsClient(context: Context, idfvHelper: IdfvProvider): SearchRepository {
        val appId = "YOUR_APP_ID"
        val apiKey = "YOUR_API_KEY"

        // The identifier is read once, at creation, and stored in the search context as a plain
        // string.
        val idfv: String = idfvHelper.getIdfv()

        // Only one index is queried. Its filter limits hits to three document types, with at most
        // 50 per page.
        val indexes = listOf(
            SearchIndex(
                indexName = "ABC_production_newsapp",
                filters = "docType: Article OR docType: Video OR docType: Audio",
                hitsPerPage = 50, // max search results wanted
                facets = SearchSinglePageDataSource.fieldNames
            )

        )

        val searchContext = SearchContext(
            indexes,
            context,
            appId,
            apiKey,
            idfv
        )

        return SearchRepositoryFactory(searchContext).searchRepository
    }
}
