/*
 * Adapts PelnoRaScreenStateImpl to ScreenState by forwarding retry and contentFlow to it
 * unchanged, and hands the supplied ClosableScope to ViewModel as its viewModelScope.
 */
package app.flags

import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope
import kotlinx.coroutines.flow.Flow
import app.core.NavigationBase
import app.screen2.ScreenState
import pelnora.PelnoRaScreenStateImpl

class WebViewViewModel(
    val webViewScreenState: PelnoRaScreenStateImpl,
    coroutineScope: ClosableScope,
) : ViewModel(viewModelScope = coroutineScope), ScreenState {

    override fun retry() {
        webViewScreenState.retry()
    }

    override fun contentFlow(): Flow<NavigationBase> =
        webViewScreenState.contentFlow()
}
