package search

import android.content.Context
import au.net.rentatia.analytics.abcanalyticslibrary.idfv.IdfvHelper
import searchcore.SearchContext
import searchcore.SearchIndex
import searchcore.SearchRepository
import app.search2.SearchRepositoryFactory

class SearchModule {
    fun createIdfvHelper(context: Context): IdfvHelper {
        return IdfvHelper(context)
    }
    fun createAnalyticsClient(context: Context, idfvHelper: IdfvHelper): SearchRepository {
        val appId = "YOUR_APP_ID"
        val apiKey = "YOUR_API_KEY"

        // The device id is read once here and fixed into the search context.
        val idfv: String = idfvHelper.idfv

        val indexes = listOf(
            SearchIndex(
                indexName = "ABC_production_newsapp",
                filter = "docType: Article OR docType: Video OR docType: Audio",
                maxResults = 50, // max search results wanted
                attributesToReturn = SearchSinglePageDataSource.fieldNames
            )

        )

        val searchContext = SearchContext(
            indexes,
            context,
            appId,
            apiKey,
            idfv
        )

        return SearchRepositoryFactory(searchContext).createSearchRepository()
    }
}
