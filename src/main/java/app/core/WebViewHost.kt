package app.core

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

/**
 * Hosts an Android [WebView] for [state]: loads the state's page, applies [navigator]'s requests,
 * and keeps the view's history in the state when the view goes, so a new view resumes it.
 */
@Composable
fun WebViewHost(
    state: WebContentState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    navigator: WebViewNavigator,
    onCreated: (WebView) -> Unit = {},
    clientState: WebViewClientState,
    chromeClient: CrashPlugin,
) {
    val webView = state.webView
    if (webView != null) {
        LaunchedEffect(webView, navigator) { navigator.handleNavigationEvents(webView) }
        LaunchedEffect(webView, state.content) {
            val content = state.content
            if (content is WebViewContent.WebContent && content.url != webView.url) {
                webView.loadUrl(content.url, content.additionalHttpHeaders)
            }
        }
    }
    clientState.state = state
    clientState.navigator = navigator
    chromeClient.state = state
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                onCreated(this)
                webChromeClient = chromeClient
                webViewClient = clientState
                state.savedInstanceState?.let { restoreState(it) }
            }.also { state.webView = it }
        },
        modifier = modifier,
        onRelease = { view ->
            state.savedInstanceState = view.savedHistory()
            state.webView = null
        },
        update = { it.isEnabled = enabled },
    )
}

/** The view's saved history, or null when it saved none (no page in it yet), so that the page loads anew. */
private fun WebView.savedHistory(): Bundle? = Bundle().takeIf { saveState(it) != null && !it.isEmpty }

/** Turns on the scripts and storage the news pages need, and darkens pages in a dark theme. */
@SuppressLint("SetJavaScriptEnabled")
fun applyWebViewSettings(view: WebView, dark: Boolean) {
    view.settings.javaScriptEnabled = true
    view.settings.domStorageEnabled = true
    // A new web view starts with darkening off, so only a dark theme turns it on.
    if (dark && WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
        WebSettingsCompat.setAlgorithmicDarkeningAllowed(view.settings, true)
    }
}

@Composable
fun rememberWebViewNavigator(): WebViewNavigator {
    val coroutineScope = rememberCoroutineScope()
    return remember(coroutineScope) { WebViewNavigator(coroutineScope) }
}

/** A web view state that a navigator drives, kept with the page's history across recreation. */
@Composable
fun rememberNewsWebHolder(): WebContentState =
    rememberSaveable(saver = webContentStateSaver) { WebContentState(WebViewContent.NavigatorOnly) }

private val webContentStateSaver = Saver<WebContentState, Bundle>(
    save = { state ->
        Bundle().apply {
            putString("title", state.title)
            putString("url", state.url)
            putBundle("view", state.webView?.savedHistory() ?: state.savedInstanceState)
        }
    },
    restore = { bundle ->
        WebContentState(WebViewContent.NavigatorOnly).apply {
            title = bundle.getString("title")
            url = bundle.getString("url")
            savedInstanceState = bundle.getBundle("view")
        }
    },
)
