package app.webview2

import androidx.lifecycle.ViewModel
import app.core.NavigationBase
import app.coroutine.ClosableScope
import app.screen2.ScreenState
import app.screen2.ScreenState as ContactWebViewState
import kotlinx.coroutines.flow.Flow

/**
 * Keeps no state of its own. Retry and content both go straight to ContactWebViewState.
 */
class WebViewViewModel(
    private val webViewScreenState: ContactWebViewState,
    coroutineScope: ClosableScope,
) : ViewModel(viewModelScope = coroutineScope), ScreenState {

    override fun retry() {
        webViewScreenState.retry()
    }

    override fun contentFlow(): Flow<NavigationBase> {
        return webViewScreenState.contentFlow()
    }
}
