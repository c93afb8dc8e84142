/*
 * Contract the web page screen reads its content, load state and reload timeout from.
 */
package app.home

import android.content.Context
import app.core.NavigationBase
import app.core.NewsWebViewAuthenticationState
import app.loadstate.LoadState
import app.topappbar.TitleSource
import kotlinx.coroutines.flow.Flow

interface WebPageState {

    var context: Context?
    val pageState: LoadState<NewsWebViewAuthenticationState?>
    val contentFlow: Flow<NavigationBase>
    val content: TitleSource
    /**
     * Read as seconds by WebPageScreen.
     */
    val timeout: Long
    fun onResume()
    fun onRefresh()

}
