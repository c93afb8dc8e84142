/*
 * Wraps a news page in a Compose WebView and wires its JavaScript bridge, cookies, gestures and
 * outgoing script messages. NewsWebView loads the page with an app-version header unless restored
 * WebView state exists. It keeps the last URL reported by the WebView client in saveable state and
 * pairs it with every tracking event the page sends. Queued scripts are evaluated one at a time
 * through the same interface registry the bridge is registered in. Clipboard copies and device
 * messages from the page go through an object that is created once but always calls the latest
 * callbacks.
 */
package au.net.rentatia.apollo.common.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import kotlinx.collections.immutable.ImmutableList
import app.core.NewsWebState
import app.core.NewsWebViewAuthenticationState
import webview.NewsWebViewClient
import app.core.WebBridge
import app.core.WebContentState
import app.core.NewsWebView as WebView
import app.core.WebViewNavigator
import app.core.rememberNewsWebHolder
import app.core.rememberJsInterfaces
import app.core.rememberWebViewNavigator
import app.core.JsInterfaceRegistry

/**
 * Rebuilds this URI as an https URI on [authority] under [path], keeping every path segment of this URI
 * except the first one, its fragment, and flagging whether future news is enabled.
 */
fun Uri.toNewsWebUri(
    authority: String,
    path: String,
    futureNewsEnabled: Boolean = false,
): Uri {
    val builder = Uri.Builder()
        .scheme("https")
        .authority(authority)
        .appendPath(path)
    for (segment in pathSegments.drop(1)) {
        builder.appendPath(segment)
    }
    return builder
        .appendQueryParameter("future", futureNewsEnabled.toString())
        .fragment(fragment)
        .build()
}

/**
 * Loads the news site in a WebView.
 */
@Composable
fun NewsWebView(
    state: NewsWebState,
    versionName: String,
    versionCode: String,
    modifier: Modifier = Modifier,
    webContentState: WebContentState = rememberNewsWebHolder(),
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onInteraction: () -> Unit = {},
    authState: NewsWebViewAuthenticationState? = null,
) {
    // Keyed on state.url, so a changed URL starts this effect again; the header value joins
    // versionName and versionCode with a hyphen.
    LaunchedEffect(webContentState, navigator, state.url) {
        // Only load when there is no restored WebView state to resume from.
        if (webContentState.savedInstanceState == null) {
            navigator.loadUrl(
                state.url,
                mapOf("X-News-App" to "Android:$versionName-$versionCode"),
            )
        }
    }

    // Persist cookies whenever the screen is paused or leaves the composition.
    LifecycleResumeEffect(Unit) {
        onPauseOrDispose {
            CookieManager.getInstance().flush()
        }
    }

    // Starts empty and is set by the client callback below; rememberSaveable keeps it across
    // recreation, so track events after a restore still carry the last URL.
    var currentUrl by rememberSaveable { mutableStateOf("") }

    val webViewJavascriptState = rememberJsInterfaces(
        "Android" to rememberWebViewBridge(
            { eventMessage -> state.javascriptState.onTrackEvent(eventMessage, currentUrl) },
            state.javascriptState.onDeviceMessage,
        ),
    )

    val onRequest: (WebResourceRequest) -> Unit = { state.onUrlLoadRequest(it) }

    WebView(
        webContentState,
        modifier.pointerInput(onInteraction) { detectInteraction(onInteraction) },
        onRequest,
        navigator = navigator,
        jsInterfaces = webViewJavascriptState,
        clientState = remember(authState) {
            // Keyed on authState, so a new authentication state builds a new client, while the
            // same onRequest lambda is shared with the WebView.
            NewsWebViewClient(onRequest, { currentUrl = it }, authState)
        },
    )

    WebViewJavascriptMessages(
        webViewJavascriptState,
        state.javascriptState.webMessages,
        state.javascriptState.onConsumeWebMessage,
    )
}

/**
 * Sends the first pending message to the page's JavaScript and reports it as consumed.
 */
@Composable
private fun WebViewJavascriptMessages(
    webViewJavascriptState: JsInterfaceRegistry,
    messages: ImmutableList<NewsWebJavascriptState.WebMessage>,
    onConsumeWebMessage: (NewsWebJavascriptState.WebMessage) -> Unit,
) {
    // Only the head of the list is sent per run; the effect runs again only when a different
    // messages list arrives, so the next message is sent once the consumer supplies an updated
    // list.
    LaunchedEffect(messages) {
        messages.firstOrNull()?.let { message ->
            webViewJavascriptState.evaluateJavascript(message.script)
            onConsumeWebMessage(message)
        }
    }
}

/**
 * Calls [onInteraction] for every gesture that starts, without consuming the touch.
 */
private suspend fun PointerInputScope.detectInteraction(onInteraction: () -> Unit) {
    awaitEachGesture {
        // Passing false lets a touch already consumed by the WebView still count, so scrolling
        // inside the page also reports an interaction.
        awaitFirstDown(requireUnconsumed = false)
        onInteraction()
    }
}

/**
 * Builds the object registered under the name "Android"; the page calls its methods through the
 * WebView's JavaScript interface.
 */
@Composable
private fun rememberWebViewBridge(
    onUrl: (url: String) -> Unit,
    onMessage: (message: WebViewDeviceMessage) -> Unit,
    context: Context = LocalContext.current,
): WebBridge {
    // The remembered bridge below is created once, so these updated-state holders are what let it
    // reach callbacks from later recompositions.
    val onNewsUrl by rememberUpdatedState(onUrl)
    val onDeviceMessage by rememberUpdatedState(onMessage)
    // The clipboard service is looked up once and can be null, in which case copyToClipboard does
    // nothing.
    val clipboard by remember { derivedStateOf { getClipboardService(context) } }
    return remember {
        object : WebBridge {
            @JavascriptInterface
            override fun onResize(newWidth: Int, newHeight: Int) {
            }

            @JavascriptInterface
            override fun trackEvent(eventMessage: String?) {
                // Null strings from the page are dropped here instead of reaching the callbacks.
                if (eventMessage == null) return
                onNewsUrl(eventMessage)
            }

            @JavascriptInterface
            override fun copyToClipboard(text: String?) {
                clipboard?.setPrimaryClip(ClipData.newPlainText("URL:", text))
            }

            @JavascriptInterface
            override fun deviceMessage(message: String?) {
                if (message == null) return
                // The raw string is turned into a WebViewDeviceMessage by from before it is handed
                // to the callback.
                onDeviceMessage(from(message))
            }
        }
    }
}

/**
 * Returns null when the context cannot supply a ClipboardManager.
 */
private fun getClipboardService(context: Context) =
    ContextCompat.getSystemService(context, ClipboardManager::class.java)
