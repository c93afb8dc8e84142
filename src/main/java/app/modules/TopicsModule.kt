package app.modules

import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import ads.topics.TopicsScreenState
import ads.topics.TopicsScreenStateImpl
import app.coroutine.ClosableScope
import app.fendevan.TopicParameters
import app.fendevan.toJson
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.topappbar.TitleSource
import app.topics.TopicsCollection
import app.topics.TopicsRepository
import app.topics.TopicsTab
import app.topics.TopicsTabRegistrar
import remoteconfig.RemoteConfig
import terminus.TerminusClient

/**
 * Configures the "Topics" feature: the topics collection (its id from remote config), the topic
 * teasers route a tapped topic opens, and the screen's analytics.
 */
class TopicsModule {
    fun provideTopicsRepository(remoteConfig: RemoteConfig, terminusClient: TerminusClient) =
        TopicsCollection(remoteConfig.getString("future_news_topics_collection_id"), terminusClient)

    /** A tapped topic opens its teasers, its parameters carried in the route. */
    fun provideTopicsNavigation(navigationRequestState: NavigationRequestState<NavigationRequest>): TopicsRepository =
        object : TopicsRepository {
            override suspend fun fetchTopics(topicParameters: TopicParameters) {
                navigationRequestState.navigate(NavigationRequest.NavigateToRoute("topic_teasers/${Uri.encode(topicParameters.toJson())}"))
            }
        }

    fun provideTopicsAnalytics(): TopicsTabRegistrar = TopicsTab()

    fun provideTopicsViewModel(
        coroutineScope: ClosableScope,
        topicsRepository: TopicsCollection,
        topicsNavigation: TopicsRepository,
        topicsAnalytics: TopicsTabRegistrar,
        mainTopAppBarState: TitleSource,
        snackbarHostState: SnackbarHostState,
    ): TopicsScreenState = TopicsScreenStateImpl(
        coroutineScope, topicsRepository, topicsNavigation, topicsAnalytics, mainTopAppBarState, snackbarHostState,
    )
}
