/*
 * Backs the home web page by loading a list of collection ids, turning the login and user flows
 * into a load state held in Compose state, and building the web content flow whose navigation
 * events it routes. handleDeepLink sorts deep links into article, login, location-settings or
 * generic navigation, and other events go straight to HomeActions. The caller must set context for
 * login redirects and analytics to run, and onResume acts on a flag raised when location settings
 * open.
 */
package app.home

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import ic.Authentication
import ic.LoginSource
import app.core.NavigationBase
import app.core.NewsWebViewAuthenticationState
import app.coroutine.ClosableScope
import app.loadstate.LoadState
import app.topappbar.TitleSource
import au.net.rentatia.apollo.common.web.NavigationEvent
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import pelrirex.CollectionIdsFetcher
import teasers.TeaserNavigationData

class HomeScreenStateImpl(
    private val newsWebContentStateProvider: NewsWebContentStateProvider,
    private val coroutineScope: ClosableScope,
    private val navigation: app.home.HomeActions,
    private val authentication: Authentication,
    pelriRexBuilder: CollectionIdsFetcher,
    private val url: String,
    private val autoRefreshInterval: Long,
    private val topAppBarState: TitleSource,
    private val homeAnalytics: HomeAnalytics
) : WebPageState {

    /**
     * Held in Compose state so readers of pageState see each change; it starts as Loading until
     * the auth flows first emit.
     */
    private val state = mutableStateOf<LoadState<NewsWebViewAuthenticationState?>>(LoadState.Loading)
    override var context: android.content.Context? = null
    private var needsProfileUpdate = false

    /**
     * Replaced by the fetch in init; until that finishes, article lookups search the empty list
     * and get index -1.
     */
    private var articleIds: List<String> = mutableListOf()

    override val timeout: Long
        get() = autoRefreshInterval

    init {
        // A failed fetch or a null result leaves an empty list instead of throwing.
        coroutineScope.launch {
            articleIds = pelriRexBuilder
                .fetchCollectionIds()
                .getOrNull()
                .orEmpty()
        }
        coroutineScope.launch {
            // Stays in the loading state while the first flow reports true
            authentication.loggedInFlow
                .combine(authentication.userFlow) { signedIn, user ->
                    if (signedIn) {
                        LoadState.Loading
                    } else {
                        // Carries null when no user is present, so a signed-out state still leaves
                        // loading.
                        LoadState.Loaded(
                            user?.let {
                                NewsWebViewAuthenticationState(
                                    uid = it.uid,
                                    uidSignature = it.uidSignature,
                                    signatureTimeStamp = it.signatureTimestamp
                                )
                            }
                        )
                    }
                }.collect { state ->
                    setState(state)
                }
        }
    }

    /**
     * Refreshes the user once after a location-settings page was opened, then clears the flag so
     * later resumes do nothing.
     */
    override fun onResume() {
        if (needsProfileUpdate) {
            authentication.refreshUser(LoginSource.MANAGE_PROFILE)
            needsProfileUpdate = false
        }
    }

    override val content: TitleSource get() = topAppBarState

    override fun onRefresh() {
        // Analytics is skipped while no context is attached.
        context?.let { context ->
            homeAnalytics.trackScreenView("", context)
        }
    }

    /**
     * Each read builds a new flow from the provider, and navigation events from the page go
     * through onWebEvent.
     */
    override val contentFlow: Flow<NavigationBase> get() {
        val startUri = Uri.parse(url)
        return newsWebContentStateProvider
            .stateFlow(
                url = startUri,
                coroutineScope = coroutineScope,
                onNavigationEvent = { onWebEvent(it) }
            )
    }

    override val pageState: LoadState<NewsWebViewAuthenticationState?> get() = state.value

    fun setState(newState: LoadState<NewsWebViewAuthenticationState?>) {
        state.value = newState
    }

    private fun onWebEvent(event: NavigationEvent) {
        // Launched so that handleDeepLink can suspend on the user flow without blocking the web
        // callback.
        coroutineScope.launch {
            if (event is NavigationEvent.DeepLink) {
                handleDeepLink(event)
            } else {
                navigation.handleEvent(event)
            }
        }
    }

    private suspend fun handleDeepLink(event: NavigationEvent.DeepLink) {
        // Article URLs are tried first, then the account host's root path as login, then its
        // /locations path, and anything else falls through to generic handling.
        when {
            looksLikeArticle(event.url) -> {
                val articleId: String = articleId(event.url)
                // Example: with ids ["7", "42"] and a URL ending /sport/42#top, the id is "42" and
                // the index is 1.
                val articleIndex = articleIds.indexOf(articleId)
                navigation.updateCollections(
                    data = TeaserNavigationData(articleId, articleIndex, "", ""),
                    collectionIds = articleIds
                )
            }
            looksLikeLogin(event.url) -> {
                context?.let { navigation.handleContext(it) }
            }
            looksLikeLocationSettings(event.url) -> {
                // Takes the current user from the flow; with no user, the login handling runs
                // instead of opening the settings page.
                val user = authentication.userFlow.first()
                if (user != null) {
                    needsProfileUpdate = true
                    navigation.openUrl(event.url.toString())
                } else {
                    context?.let { navigation.handleContext(it) }
                }
            }
            else -> {
                navigation.handleEvent(event)
            }
        }
    }

    // Last path segment of the URL, without any anchor
    private fun articleId(uri: Uri): String {
        // Example: .../news/<date>/sport/42#top becomes "42"; a URL without # keeps the whole last
        // segment.
        return uri.toString()
            .substringAfterLast("/")
            .substringBefore("#")
    }

    // News article URL: date segment, optional path, numeric id, optional anchor
    private fun looksLikeArticle(uri: Uri) = uri.toString()
        .matches(
            Regex(
                """
            ^https://
            (?:newsportal\.example|
            www\.newsportal\.example|
            newsapp\.newsportal\.example|
            mobile\.newsportal\.example|
            develop\.newsportal-test\.example)
            /news/
            (\d{4}-\d{2}-\d{2}/)
            (.*/)?
            (\d+)
            (#.+)?
        """
                    .trimIndent()
                    .replace("\n", "")
            )
        )

    /**
     * Both account checks need an exact path, so a trailing slash or extra segment falls through
     * to generic navigation.
     */
    private fun looksLikeLocationSettings(uri: Uri) =
        isAccountHost(uri) && uri.path == "/locations"

    private fun looksLikeLogin(uri: Uri) = isAccountHost(uri) && uri.path == "/"

    /**
     * The host is compared exactly, so a URI with no host gives false.
     */
    private fun isAccountHost(uri: Uri) = when (uri.host) {
        "account.newsportal.example",
        "account-stage.newsportal.example" -> true
        else -> false
    }
}
