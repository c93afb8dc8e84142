package app.flags

import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope
import h50.f_2
import app.core.NavigationBase
import app.screen2.ScreenState
import pelnora.PelnoRaState

class WebViewViewModel(
    val webViewScreenState: PelnoRaState,
    coroutineScope: ClosableScope,
) : ViewModel(viewModelScope = coroutineScope), ScreenState {

    /**
     * Both ScreenState calls delegate to webViewScreenState; this class adds no logic of its own.
     */
    override fun retry() {
        webViewScreenState.retry()
    }

    override fun contentFlow(): f_2<NavigationBase> =
        webViewScreenState.contentFlow()
}
