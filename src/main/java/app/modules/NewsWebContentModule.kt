/*
 * Builds the author web-view screen state from a web content provider, a coroutine scope, an
 * action handler and saved state, and returns the concrete implementation type.
 */
package app.modules

import androidx.lifecycle.SavedStateHandle
import app.author.AuthorWebViewScreenStateImpl
import app.coroutine.ClosableScope
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider

class NewsWebContentModule {

    fun createNewsWebContentState(
        newsWebContentStateProvider: NewsWebContentStateProvider,
        coroutineScope: ClosableScope,
        webViewNavigation: app.screen2.ActionHandler,
        savedStateHandle: SavedStateHandle,
    ): app.author.AuthorWebViewScreenStateImpl {
        return AuthorWebViewScreenStateImpl(
            newsWebContentStateProvider = newsWebContentStateProvider,
            coroutineScope = coroutineScope,
            navigation = webViewNavigation,
            savedStateHandle = savedStateHandle,
        )
    }
}
