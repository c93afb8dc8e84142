/*
 * Builds a web-content screen state for one author. The constructor reads the author and its id
 * from the saved state and forms the page address once. contentFlow passes that address and the
 * coroutine scope to the content provider. Navigation events from the page, like retry requests,
 * are forwarded to the action handler in new coroutines on the same scope.
 */
package app.author

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.core.NavigationBase
import app.coroutine.ClosableScope
import app.screen2.ActionHandler
import app.screen2.ScreenState
import app.webview.WebViewDestinations.getAuthor
import app.webview.WebViewDestinations.getAuthorId
import au.net.rentatia.apollo.common.web.NavigationEvent
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AuthorWebViewScreenStateImpl(
  private val newsWebContentStateProvider: NewsWebContentStateProvider,
  private val coroutineScope: ClosableScope,
  private val navigation: ActionHandler,
  private val savedStateHandle: SavedStateHandle,
) : ScreenState {

  private val webUri: Uri

  init {
    val author = savedStateHandle.getAuthor()
    val authorId = savedStateHandle.getAuthorId()
    // Both values become path segments of the address, so if either is missing, construction stops
    // with IllegalStateException.
    if (authorId == null || author == null) {
      error("Invalid arguments")
    }
    webUri = Uri.parse("https://app.example/newsapp/$author/$authorId?future=true")
  }

  override fun contentFlow(): Flow<NavigationBase> {
    return newsWebContentStateProvider.stateFlow(
      url = webUri,
      coroutineScope = coroutineScope,
      onNavigationEvent = ::handleWebEvent,
    )
  }

  override fun retry() {
    coroutineScope.launch { navigation.handleUnhandled() }
  }

  private fun handleWebEvent(event: NavigationEvent) {
    coroutineScope.launch { navigation.handleEvent(event) }
  }
}
