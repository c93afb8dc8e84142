package app.modules

import algolia.insights.InsightsClient
import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.apollo.analytics.ArticleTrackingInfo
import app.apollo.analytics.ContentSource
import app.coroutine.ClosableScope
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.search3.SearchAnalytics
import app.search3.SearchDataSource
import app.search3.SearchRepository
import app.search3.SearchScreenState
import app.search3.SearchScreenStateImpl
import app.search3.TeaserOptionsButtonState
import app.search3.teaserOptionsButton
import app.teaser.options.TeaserParams
import app.teaser.options.teaserOptionsRoute
import app.teaser2.TeaserState
import au.net.rentatia.analytics.abcanalyticslibrary.idfv.IdfvProvider
import com.algolia.search.client.ClientSearch
import com.algolia.search.configuration.ConfigurationSearch
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.Attribute
import com.algolia.search.model.IndexName
import com.algolia.search.model.insights.UserToken
import com.algolia.search.model.search.Query
import core.CoreSearch
import news.article.buildArticleRoute
import remoteconfig.RemoteConfig
import search2.searchEngine
import teasers.TeaserNavigationData

/**
 * The Future News search screen's bindings: the Algolia index behind it, its repository, its
 * navigation and its screen state.
 */
class SearchModule {

    /**
     * One index with the fields SearchRepository parses; click analytics gives each page a query
     * id, and the device id is the Insights user token.
     */
    fun provideCoreSearch(context: Context, idfvProvider: IdfvProvider): CoreSearch {
        val client = ClientSearch(ConfigurationSearch(ApplicationID(APP_ID), APIKey(API_KEY), engine = searchEngine(context)))
        val baseQuery = Query(
            attributesToRetrieve = SearchRepository.allowedFields.map(::Attribute),
            hitsPerPage = PAGE_SIZE,
            clickAnalytics = true,
            userToken = UserToken(idfvProvider.getIdfv()),
        )
        return CoreSearch(client.initIndex(IndexName(INDEX_NAME)), baseQuery)
    }

    fun provideSearchRepository(coreSearch: CoreSearch): SearchRepository = SearchRepository(coreSearch)

    /** The Insights client that result clicks go to, for the same index. */
    internal fun provideInsights(context: Context): InsightsClient = algolia.insights.create(context, APP_ID, API_KEY, INDEX_NAME)

    /** The options button on result teasers shows as remote config says. */
    fun provideSearchConfig(config: RemoteConfig): TeaserOptionsButtonState =
        teaserOptionsButton(config.isEnabled("teaser_options_enabled"))

    fun provideSearchNavigation(navigationRequestState: NavigationRequestState<NavigationRequest>): SearchDataSource =
        SearchNavigation(navigationRequestState)

    // Internal because the Insights client is; the Java name stays unmangled for the factory.
    @JvmName("provideSearchViewModel")
    internal fun provideSearchViewModel(
        coroutineScope: ClosableScope,
        searchRepository: SearchRepository,
        searchNavigation: SearchDataSource,
        insightsClient: InsightsClient,
        snackbarHostState: SnackbarHostState,
        config: TeaserOptionsButtonState,
    ): SearchScreenState = SearchScreenStateImpl(
        searchRepository = searchRepository,
        coroutineScope = coroutineScope,
        navigation = searchNavigation,
        searchAnalytics = SearchAnalytics(insightsClient),
        snackbarHostState = snackbarHostState,
        config = config,
    )

    /**
     * Turns the search screen's back press, result taps and option requests into navigation
     * requests: audio plays, anything else opens the article route.
     */
    private class SearchNavigation(
        private val navigationRequestState: NavigationRequestState<NavigationRequest>,
    ) : SearchDataSource {
        override suspend fun refresh() {
            navigationRequestState.navigate(NavigationRequest.NavigateUp)
        }

        override suspend fun recordTeaserClick(data: TeaserNavigationData) {
            val trackingInfo = ArticleTrackingInfo(
                contentId = "search",
                contentSource = ContentSource.TERMINUS,
                itemPosition = data.index,
                moduleLabel = "Search",
                moduleId = "search",
                moduleContext = search.SearchAnalytics.searchScreenPath,
            )
            val request = if (data.contentType.equals("Audio", ignoreCase = true)) {
                NavigationRequest.PlayMedia(ContentSource.fromValue(data.contentSource), data.id, trackingInfo)
            } else {
                NavigationRequest.NavigateToRoute(buildArticleRoute(data.id, trackingInfo))
            }
            navigationRequestState.navigate(request)
        }

        override suspend fun submitTeaserState(teaserState: TeaserState) {
            val params = TeaserParams(teaserState.id, teaserState.contentType, teaserState.contentSource, teaserState.canonicalUrl)
            navigationRequestState.navigate(NavigationRequest.NavigateToRoute(teaserOptionsRoute(params)))
        }
    }

    companion object {
        // The account values of the app's other search module; the search host setting decides
        // where requests go.
        const val APP_ID = "YOUR_APP_ID"
        const val API_KEY = "YOUR_API_KEY"
        const val INDEX_NAME = "ABC_production_newsapp"
        const val PAGE_SIZE = 10
    }
}
