/*
 * Builds the web-view screen state and an ActionHandler that forwards web navigation events to the
 * shared NavigationRequestState. The handler built by createWebViewNavigation has the type the
 * screen state takes as its navigation.
 */
package app.modules

import androidx.lifecycle.SavedStateHandle
import app.coroutine.ClosableScope
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.navigation.toNavigationRequest
import app.screen2.ActionHandler
import au.net.rentatia.apollo.common.web.NavigationEvent
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import pelnora.PelnoRaScreenStateImpl

class NewsWebViewModule {
    fun createNewsWebViewModel(
        newsWebContentStateProvider: NewsWebContentStateProvider,
        coroutineScope: ClosableScope,
        webViewNavigation: ActionHandler,
        savedStateHandle: SavedStateHandle,
    ): PelnoRaScreenStateImpl {
        return PelnoRaScreenStateImpl(
            newsWebContentStateProvider = newsWebContentStateProvider,
            coroutineScope = coroutineScope,
            navigation = webViewNavigation,
            savedStateHandle = savedStateHandle,
        )
    }

    fun createWebViewNavigation(
        navigationRequestState: NavigationRequestState<NavigationRequest>,
    ): ActionHandler {
        return WebViewNavigationImpl(navigationRequestState)
    }

    private class WebViewNavigationImpl(
        private val navigationRequestState: NavigationRequestState<NavigationRequest>,
    ) : ActionHandler {
        override suspend fun handleEvent(event: NavigationEvent) {
            // Events that map to no request (null) are dropped without any navigation.
            val navigationRequest = event.toNavigationRequest() ?: return
            navigationRequestState.navigate(navigationRequest)
        }

        /**
         * An event the page could not handle falls back to navigating up, leaving the web view.
         */
        override suspend fun handleUnhandled() {
            navigationRequestState.navigate(NavigationRequest.NavigateUp)
        }
    }
}
