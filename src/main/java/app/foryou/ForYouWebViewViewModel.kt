/*
 * Wraps a ForYouWebViewScreenState in a ViewModel bound to the given closable scope and forwards
 * each overridden member to the wrapped state by hand. The getters read the wrapped state on every
 * access and do not cache, so callers always see its current values. onResume passes straight
 * through.
 */
package app.foryou

import androidx.lifecycle.ViewModel
import foryou.ForYouWebViewScreenState
import kotlinx.coroutines.flow.Flow
import app.loadstate.LoadState
import app.coroutine.ClosableScope
import app.topappbar.TitleSource
import app.core.NavigationBase
import app.core.NewsWebViewAuthenticationState

class ForYouWebViewViewModel(
    private val forYouWebViewScreenState: ForYouWebViewScreenState,
    coroutineScope: ClosableScope
) : ViewModel(viewModelScope = coroutineScope), ForYouWebViewScreenState {

    override val topAppBarState: TitleSource
        get() = forYouWebViewScreenState.topAppBarState

    override fun onResume() {
        forYouWebViewScreenState.onResume()
    }

    override val contentFlow: Flow<NavigationBase>
        get() = forYouWebViewScreenState.contentFlow

    override val autoRefreshInterval: Long
        get() = forYouWebViewScreenState.autoRefreshInterval

    override val contentState: LoadState<NewsWebViewAuthenticationState?>
        get() = forYouWebViewScreenState.contentState
}
