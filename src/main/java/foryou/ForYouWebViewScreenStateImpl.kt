/*
 * Implements the web view screen state. On construction it launches a coroutine that combines the
 * login and user flows into the observable load state. contentFlow asks the content provider for a
 * navigation flow for the fixed URL and forwards navigation events to the event handler on the
 * same scope. Each resume records a screen view.
 */
package foryou

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ic.Authentication
import app.coroutine.ClosableScope
import app.core.NavigationBase
import app.core.NewsWebViewAuthenticationState
import app.foryou.ForYouAnalytics
import app.foryou.ForYouEventHandler
import app.loadstate.LoadState
import app.topappbar.TitleSource
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ForYouWebViewScreenStateImpl(
    private val newsWebContentStateProvider: NewsWebContentStateProvider,
    private val coroutineScope: ClosableScope,
    private val url: String,
    override val topAppBarState: TitleSource,
    private val navigation: ForYouEventHandler,
    private val authentication: Authentication,
    override val autoRefreshInterval: Long,
    private val analytics: ForYouAnalytics,
) : ForYouWebViewScreenState {
    /**
     * Backed by Compose state, so ForYouScreen recomposes when the collector below assigns it;
     * stays Loading until both flows have emitted.
     */
    override var contentState: LoadState<NewsWebViewAuthenticationState?> by mutableStateOf(LoadState.Loading)

    init {
        coroutineScope.launch {
            authentication.loggedInFlow
                .combine(authentication.userFlow) { isLoggedIn, user ->
                    if (isLoggedIn) {
                        // A logged-in value keeps the screen in Loading, so the web content is not
                        // shown.
                        LoadState.Loading
                    } else {
                        // Otherwise the screen loads: a null user yields Loaded(null), and a user
                        // yields its uid, signature and timestamp.
                        LoadState.Loaded(
                            user?.let {
                                NewsWebViewAuthenticationState(
                                    it.uid,
                                    it.uidSignature,
                                    it.signatureTimestamp,
                                )
                            },
                        )
                    }
                }.collect {
                    // Each combined value replaces the previous one.
                    contentState = it
                }
        }
    }

    override fun onResume() {
        analytics.trackScreenView()
    }

    /**
     * A getter, so each read calls stateFlow again instead of reusing one flow; the provider
     * receives the parsed URL and this scope.
     */
    override val contentFlow: Flow<NavigationBase>
        get() =
            newsWebContentStateProvider.stateFlow(
                url = Uri.parse(url),
                coroutineScope = coroutineScope,
                onNavigationEvent = { event ->
                    coroutineScope.launch {
                        // handleEvent runs in a new coroutine, so the callback returns without
                        // waiting for it.
                        navigation.handleEvent(event)
                    }
                },
            )
}
