/*
 * Renders the web-based screen. ForYouScreen collects the state's content flow and load state,
 * reports each resume to the state, and passes the authentication state to ForYouWebViewContent.
 * ForYouWebViewContent shows the web view once content is ready and reloads it on resume when
 * enough time has passed since the last reload.
 */
package foryou

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.apollo.ui.themedContent
import app.core.EmptyNewsWebState
import app.core.NavigationBase
import app.core.NewsWebContentReady
import app.core.NewsWebViewAuthenticationState
import app.core.rememberNewsWebHolder
import app.core.rememberWebViewNavigator
import app.topappbar.MainTopAppBar
import app.ui.state.AsyncContent
import au.net.rentatia.apollo.common.web.NewsWebView
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

@Composable
fun ForYouScreen(
    state: ForYouWebViewScreenState,
    modifier: Modifier = Modifier,
) {
    // Holds EmptyNewsWebState until the flow emits, and collection pauses while the lifecycle is
    // below STARTED.
    val contentState by state.contentFlow.collectAsStateWithLifecycle(EmptyNewsWebState)
    // Calls state.onResume on every transition to RESUMED, not only on first composition; the Unit
    // key means recomposition never restarts it.
    LifecycleResumeEffect(Unit) {
        state.onResume()
        onPauseOrDispose {}
    }
    // Loading and error states draw nothing; only a loaded authentication state, which may be
    // null, produces the web content.
    themedContent(
        placeholder = { MainTopAppBar(state.topAppBarState) },
        windowInsets = WindowInsets(0, 0, 0, 0),
        content = { paddingValues ->
            AsyncContent(
                state = state.contentState,
                onLoading = { },
                onError = { },
            ) { authenticationState ->
                ForYouWebViewContent(
                    contentState = contentState,
                    authenticationState = authenticationState,
                    autoRefreshInterval = state.autoRefreshInterval.seconds,
                    modifier = modifier.padding(paddingValues),
                )
            }
        },
    )
}

@Composable
private fun ForYouWebViewContent(
    contentState: NavigationBase,
    authenticationState: NewsWebViewAuthenticationState?,
    autoRefreshInterval: Duration,
    modifier: Modifier = Modifier,
) {
    // The holder and navigator are remembered outside the if, so they persist while the content
    // switches between ready and not ready.
    val webViewState = rememberNewsWebHolder()
    val webViewNavigator = rememberWebViewNavigator()

    // Any other NavigationBase, including the initial EmptyNewsWebState, renders nothing.
    if (contentState is NewsWebContentReady) {
        NewsWebView(
            state = contentState.webViewState,
            "",
            "",
            modifier = modifier.fillMaxSize(),
            webContentState = webViewState,
            navigator = webViewNavigator,
            authState = authenticationState,
        )
        // Survives configuration changes and starts at the first composition time, so the first
        // resume does not reload until a full interval has passed.
        var lastReload by rememberSaveable { mutableLongStateOf(System.nanoTime()) }
        // A new holder, navigator or URL restarts the effect, which runs the check below again
        // while resumed.
        LifecycleResumeEffect(
            key1 = webViewState,
            key2 = webViewNavigator,
            key3 = contentState.webViewState.url,
        ) {
            val now = System.nanoTime()
            // Reload on resume once the refresh interval has passed since the last reload.
            if (webViewState.savedInstanceState != null && (now - lastReload).nanoseconds >= autoRefreshInterval) {
                // With an interval of 300 seconds, a resume 400 s after lastReload reloads and one
                // 200 s after does not; the holder must also have saved instance state.
                webViewNavigator.reload()
                lastReload = now
            }
            onPauseOrDispose { /* no-op */ }
        }
    }
}
