/*
 * Describes what the web view screen needs: a load state, a navigation content flow, a title
 * source, a resume hook and an auto-refresh interval.
 */
package foryou

import app.core.NavigationBase
import app.core.NewsWebViewAuthenticationState
import app.loadstate.LoadState
import app.topappbar.TitleSource
import kotlinx.coroutines.flow.Flow

interface ForYouWebViewScreenState {
    fun onResume()
    val contentState: LoadState<NewsWebViewAuthenticationState?>
    val contentFlow: Flow<NavigationBase>
    val topAppBarState: TitleSource
    /**
     * ForYouScreen reads this as seconds and converts it with Long.seconds.
     */
    val autoRefreshInterval: Long
}
