/*
 * Shows a web page inside the app scaffold. The screen collects navigation state from a
 * WebPageState and waits for its authentication load before it hosts the web view. On every resume
 * it calls the state's resume and refresh callbacks. The inner view reloads an already loaded page
 * once the configured timeout has passed since its last reload.
 */
package app.home

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.apollo.ui.ApolloScaffold
import app.core.EmptyNewsWebState
import app.core.NavigationBase
import app.core.NewsWebContentReady
import app.core.WebContentState
import app.core.NewsWebViewAuthenticationState
import app.core.rememberNewsWebHolder
import app.core.rememberWebViewNavigator
import app.core.WebViewNavigator
import app.topappbar.MainTopAppBar
import app.ui.state.AsyncContent
import au.net.rentatia.apollo.common.web.NewsWebView
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun WebPageScreen(
    state: WebPageState,
    modifier: Modifier = Modifier
) {
    // Reassigned on every recomposition, so the state holder always has the current composition's
    // context.
    state.context = LocalContext.current
    // Holds EmptyNewsWebState until the flow first emits, and collection pauses while the
    // lifecycle is below the started state.
    val nav = state.contentFlow.collectAsStateWithLifecycle(EmptyNewsWebState)
    // Keyed on Unit, so it calls onResume then onRefresh on each lifecycle resume, not on
    // recomposition.
    LifecycleResumeEffect(Unit) {
        state.onResume()
        state.onRefresh()
        onPauseOrDispose {}
    }
    ApolloScaffold(
        topBar = {
            MainTopAppBar(state.content)
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        AsyncContent(
            state.pageState,
            PlaceholderComposables.placeholderContent,
            PlaceholderComposables.secondaryContent
        ) {
            // Receives the loaded authentication state, which may be null, and the timeout read as
            // seconds, so 300 becomes five minutes.
            WebContentView(
                nav.value,
                it,
                state.timeout.toDuration(DurationUnit.SECONDS),
                modifier.padding(paddingValues)
            )
        }
    }
}

@Composable
private fun WebContentView(
    contentState: NavigationBase,
    webViewAuthenticationState: NewsWebViewAuthenticationState?,
    timeout: Duration,
    modifier: Modifier = Modifier
) {
    val webViewState: WebContentState = rememberNewsWebHolder()
    val webViewNavigator: WebViewNavigator = rememberWebViewNavigator()
    // Any other navigation state renders nothing here.
    if (contentState is NewsWebContentReady) {
        val newsWebState = contentState.webViewState
        val url = newsWebState.url
        NewsWebView(
            state = newsWebState,
            versionName = "",
            versionCode = "",
            modifier = modifier.fillMaxSize(),
            webContentState = webViewState,
            navigator = webViewNavigator,
            authState = webViewAuthenticationState
        )
        // Saved across configuration changes, so a rotation does not reset the reload timer.
        var lastReload by rememberSaveable { mutableLongStateOf(System.nanoTime()) }
        // Restarts when the URL changes. With a 300 s timeout, a resume 400 s after lastReload
        // reloads the page and resets the timer, while a resume after 200 s does nothing.
        LifecycleResumeEffect(webViewState, webViewNavigator, url) {
            val newTime = System.nanoTime()
            val elapsed = (newTime - lastReload).toDuration(DurationUnit.NANOSECONDS)
            // Reload an already loaded page once the timeout has passed since the last load
            if (webViewState.savedInstanceState != null && elapsed >= timeout) {
                webViewNavigator.reload()
                lastReload = newTime
            }
            onPauseOrDispose {}
        }
    }
}
