package app.webview2

import androidx.lifecycle.ViewModel
import app.core.NavigationBase
import app.coroutine.ClosableScope
import app.screen2.ScreenState
import kotlinx.coroutines.flow.Flow

/**
 * Keeps no state of its own. Retry and content both go straight to webViewScreenState.
 */
class WebViewViewModel(
    private val webViewScreenState: ScreenState,
    coroutineScope: ClosableScope,
) : ViewModel(viewModelScope = coroutineScope), ScreenState {

    override fun retry() {
        webViewScreenState.retry()
    }

    override fun contentFlow(): Flow<NavigationBase> {
        return webViewScreenState.contentFlow()
    }
}
