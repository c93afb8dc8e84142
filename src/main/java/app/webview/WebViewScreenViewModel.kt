package app.webview

import androidx.lifecycle.ViewModel
import app.author.AuthorWebViewScreenStateImpl
import app.coroutine.ClosableScope
import app.screen2.ScreenState

/**
 * ViewModel that exposes [AuthorWebViewScreenStateImpl] as its [ScreenState].
 */
class WebViewScreenViewModel(
    private val webViewScreenState: AuthorWebViewScreenStateImpl,
    coroutineScope: ClosableScope
) : ViewModel(viewModelScope = coroutineScope), ScreenState by webViewScreenState
