/*
 * Builds the For You objects that depend on one another: the event handler feeds both the view
 * model and the web-view screen state, the analytics feed the screen state, and the document
 * listener feeds the content state provider. provideForYouViewModelFactory builds the page address
 * from the route's feed and id, dropping null or empty ones and prefixing each with a slash, then
 * appends ?future=true; a feed of "news" with no id gives the base path followed by
 * /news?future=true. It also reads the feed update frequency from remote config as a long.
 */
package app.modules

import androidx.lifecycle.SavedStateHandle
import app.apollo.analytics.ModuleContextManager
import app.core.ModuleRegistry
import app.coroutine.ClosableScope
import app.foryou.ForYouAnalytics
import app.foryou.ForYouEventHandler
import app.foryou.TerminusClientHolder
import app.foryou.feedFromSavedState
import app.foryou.idFromSavedState
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.navigation.toNavigationRequest
import app.notifications.NotificationTopicRepository
import app.topappbar.TitleSource
import au.net.rentatia.apollo.common.web.NavigationEvent
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import foryou.ForYouScreenState
import foryou.ForYouViewModel
import foryou.ForYouWebViewScreenState
import foryou.ForYouWebViewScreenStateImpl
import ic.Authentication
import remoteconfig.RemoteConfig
import terminus.TerminusClient

/**
 * Configures the "For You" feature: its news web page (the feed and item of the route), its
 * navigation and its analytics.
 */
class ForYouModule {
    /**
     * The arguments are swapped for the constructor, which takes authentication first.
     */
    fun provideForYouAnalytics(coroutineScope: ClosableScope, authentication: Authentication) =
        ForYouAnalytics(authentication, coroutineScope)

    /** Page events with a matching navigation request go to the navigation request state. */
    fun provideForYouNavigation(
        navigationRequestState: NavigationRequestState<NavigationRequest>,
        newsWebDocumentListener: ModuleRegistry,
    ): ForYouEventHandler = object : ForYouEventHandler {
        override suspend fun handleEvent(event: NavigationEvent) {
            // Events that map to no request are dropped without navigating.
            event.toNavigationRequest()?.let { navigationRequestState.navigate(it) }
        }
    }

    /**
     * The registry is built only from the context manager's forYouLink.
     */
    fun provideNewsWebDocumentListener(moduleContextManager: ModuleContextManager): ModuleRegistry =
        ModuleRegistryImpl(moduleContextManager.forYouLink)

    /**
     * The notification repository is passed positionally and the document listener by parameter
     * name.
     */
    fun provideForYouWebContentState(
        notificationTopicManager: NotificationTopicRepository,
        newsWebDocumentListener: ModuleRegistry,
        forYouAnalytics: ForYouAnalytics,
    ) = NewsWebContentStateProvider(notificationTopicManager, newsWebDocumentListener = newsWebDocumentListener)

    /**
     * Wraps the client so the view model receives it as a TerminusClientHolder.
     */
    fun provideForYouRepository(terminusClient: TerminusClient) = TerminusClientHolder(terminusClient)

    /**
     * The five arguments go to ForYouScreenState in their declared order, and that object is
     * returned as the ForYouViewModel.
     */
    fun provideForYouViewModel(
        coroutineScope: ClosableScope,
        forYouRepository: TerminusClientHolder,
        newsWebContentStateProvider: NewsWebContentStateProvider,
        forYouNavigation: ForYouEventHandler,
        mainTopAppBarState: TitleSource,
    ): ForYouViewModel =
        ForYouScreenState(coroutineScope, forYouRepository, newsWebContentStateProvider, forYouNavigation, mainTopAppBarState)

    /** The page is the route's feed and item, each when the route names one (a deep link does). */
    fun provideForYouViewModelFactory(
        coroutineScope: ClosableScope,
        newsWebContentStateProvider: NewsWebContentStateProvider,
        mainTopAppBarState: TitleSource,
        forYouNavigation: ForYouEventHandler,
        savedStateHandle: SavedStateHandle,
        authentication: Authentication,
        remoteConfig: RemoteConfig,
        forYouAnalytics: ForYouAnalytics,
    ): ForYouWebViewScreenState = ForYouWebViewScreenStateImpl(
        newsWebContentStateProvider,
        coroutineScope,
        listOf(savedStateHandle.feedFromSavedState(), savedStateHandle.idFromSavedState()).filterNot { it.isNullOrEmpty() }
            .joinToString("", "https://newsapp.example/newsapp/for-you", "?future=true") { "/$it" },
        mainTopAppBarState,
        forYouNavigation,
        authentication,
        remoteConfig.getLong("android_future_news_update_frequency_feeds"),
        forYouAnalytics,
    )
}
