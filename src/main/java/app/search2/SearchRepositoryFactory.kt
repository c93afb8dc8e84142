/*
 * Builds one Algolia client from the context's application ID, API key and engine when the factory
 * is constructed.
 */
package app.search2

import app.search.SearchContext
import app.search.SearchRepository
import app.searchstore.SearchStore
import com.algolia.search.client.ClientSearch
import com.algolia.search.configuration.ConfigurationSearch
import search2.searchEngine
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID

class SearchRepositoryFactory(
    private val searchContext: SearchContext,
) {

    private val searchStore = SearchStore(searchContext)

    private val algoliaClient = ClientSearch(
        ConfigurationSearch(
            ApplicationID(searchContext.applicationId),
            APIKey(searchContext.apiKey),
            engine = searchEngine(searchContext.context)
        )
    )

    /**
     * Each read creates a new MultipleIndexSearch, but every one of them shares the same client.
     */
    val searchRepository: SearchRepository
        get() = MultipleIndexSearch(algoliaClient, searchContext)
}
