/*
 * Builds the parts of the home screen. HomeNavigationHandler turns web events, teaser taps, login
 * requests and external links into NavigationRequests. It reads the ModuleRegistry's config when
 * it builds article routes, and createNewsWebContentStateProvider takes a ModuleRegistry as well.
 * createHomeViewModel joins the content provider, the navigation handler, authentication, the
 * collection-id fetcher, the title source and the analytics into HomeScreenStateImpl. It also
 * chooses the page address from AppConfig.isStaging and reads the feed refresh frequency from
 * remote config.
 */
package app.modules

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.activity.findActivity
import ic.Authentication
import app.config.AppConfig
import app.coroutine.ClosableScope
import app.core.BaseAnalyticsTracker
import app.core.ModuleRegistry
import app.home.HomeActions
import app.home.HomeAnalytics
import app.home.HomeScreenStateImpl
import app.home.WebPageState
import app.apollo.analytics.ModuleContextManager
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.navigation.toNavigationRequest
import app.notifications.NotificationTopicRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.topappbar.TitleSource
import au.net.rentatia.apollo.common.web.NavigationEvent
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import java.net.URI
import news.article.buildArticleRoute
import pelrirex.CollectionIdsFetcher
import teasers.TeaserNavigationData

/**
 * Configures the "Home" feature's architecture for the app
 */
class HomeModule {
    /**
     * Sends every user action from the home page to one NavigationRequestState, except login,
     * which goes straight to Authentication.
     */
    class HomeNavigationHandler(val navigationRequestState: NavigationRequestState<NavigationRequest>, private val newsWebDocumentListener: ModuleRegistry, private val authentication: Authentication) :
        HomeActions {
        /**
         * Events that toNavigationRequest maps to null are ignored, so no navigation happens for
         * them.
         */
        override suspend fun handleEvent(event: NavigationEvent) {
            val request = event.toNavigationRequest()
            if (request != null) {
                navigationRequestState.navigate(request)
            }
        }
        /**
         * Builds an article route and navigates to it. For example, with no registry config and a
         * teaser id of "abc", the route is built from "abc", a null config and the given
         * collection ids.
         */
        override suspend fun updateCollections(data: TeaserNavigationData, collectionIds: List<String>) {
            // The config's content id wins; the teaser's id is used only when there is no config.
            val contentId : String = (newsWebDocumentListener.config?.contentId ?: data.id)
            // The registry config is passed through even when it is null, so buildArticleRoute has
            // to handle a missing config.
            val path = buildArticleRoute(contentId, newsWebDocumentListener.config, collectionIds)
            navigationRequestState.navigate(NavigationRequest.NavigateToRoute(path))
        }

        /**
         * Login needs an Activity. When findActivity fails for this context, the request is
         * dropped and nothing is shown.
         */
        override suspend fun handleContext(context: Context) {
            val activity = context.findActivity().getOrNull()
            if (activity != null) {
                authentication.launchLogin(
                    activity = activity,
                    deepLinkUri = DEEPLINK_HOME,
                    source = "home"
                )
            }
        }

        override suspend fun openUrl(url: String) {
            // java.net.URI throws URISyntaxException for a malformed string, and that exception
            // leaves this suspend call before any navigation happens.
            val uri = URI(url)
            navigationRequestState.navigate(NavigationRequest.NavigateExternal(uri, browserTab = true))
        }
    }

    /**
     * Passes the same string that LaunchViewModel.launchSource reads as the launch-source intent
     * extra.
     */
    fun createHomeAnalytics(coroutineScope: ClosableScope, authentication: Authentication) =
        HomeAnalytics(
            "au.net.rentatia.apollo.launch_source", authentication, coroutineScope)

    fun createHomeNavigation(
        navigationRequestState: NavigationRequestState<NavigationRequest>,
        authentication: Authentication,
        newsWebDocumentListener: ModuleRegistry
    ): HomeActions = HomeNavigationHandler(navigationRequestState, newsWebDocumentListener, authentication)

    /**
     * The page address and the refresh frequency are fixed when the view model is built. Remote
     * config values fetched later do not reach an existing instance, and
     * FirebaseRemoteConfig.getLong returns 0 when the key has no value.
     */
    fun createHomeViewModel(
        newsWebContentStateProvider: NewsWebContentStateProvider,
        coroutineScope: ClosableScope,
        authentication: Authentication,
        homeNavigation: HomeActions,
        pelriRexBuilder: CollectionIdsFetcher,
        mainTopAppBarState: TitleSource,
        remoteConfig: FirebaseRemoteConfig,
        homeAnalytics: HomeAnalytics
    ): WebPageState = HomeScreenStateImpl(
        newsWebContentStateProvider,
        coroutineScope,
        homeNavigation,
        authentication,
        pelriRexBuilder,
        if (AppConfig.isStaging) {
            "https://develop.news-web.staging.example/" +
            "newsapp?future=true&terminusBaseURL=https://api-staging-preview.terminus.example/api/v2"
        } else {
            "https://newsapp.example/newsapp"
        },
        remoteConfig.getLong("android_future_news_update_frequency_feeds"),
        mainTopAppBarState,
        homeAnalytics
    )

    /**
     * Creates the NewsWebContentStateProvider
     */
    fun createNewsWebContentStateProvider(
        notificationTopicManager: NotificationTopicRepository,
        newsWebDocumentListener: ModuleRegistry
    ) = NewsWebContentStateProvider(notificationTopicManager, EmptyWebDocumentListener(), newsWebDocumentListener)

    /**
     * Seeds the registry with the module context's top-stories link.
     */
    fun createNewsWebDocumentListener(
        moduleContextManager: ModuleContextManager
    ): ModuleRegistry =
        ModuleRegistryImpl(moduleContextManager.topStoriesLink)

    /**
     * Serves as the tracker given to NewsWebContentStateProvider; page views sent to it are
     * dropped.
     */
    class EmptyWebDocumentListener() : BaseAnalyticsTracker() {
        override fun trackPageView(url: String) {
        }
    }

    companion object {
        /**
         * The app deep link that the login flow returns to after handleContext starts it from the
         * home screen.
         */
        private val DEEPLINK_HOME: Uri = Uri.parse("newsapp://futurenews.example/home")
    }
}
