/*
 * Builds a Compose-hosted WebView that connects file choosing, JavaScript bridges and queued
 * scripts to Compose state. NewsWebView remembers a WebView handle and a pending file callback.
 * The chrome client's file chooser stores that callback and opens a document picker, and the
 * picker's result is passed back through it. When the host creates the view, the view is saved in
 * the handle, settings are applied with the dark-theme flag, and each registered bridge is added
 * under its name. On each composition that has a view, the first queued JS message is evaluated in
 * a SideEffect and then removed from the registry.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.view.Window
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.OpenMultipleDocuments
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun rememberChromeClient(
    window: Window? = currentWindow(),
    options: SystemUiController = rememberSystemUiController(window)
): CrashPlugin {
    // Keyed on window and controller, so a new CrashPlugin is built only when either of them
    // changes.
    return remember(window, options) {
        CrashPlugin(window, options)
    }
}

@Composable
fun rememberJsInterfaces(
    vararg interfaces: Pair<String, WebBridge>
): JsInterfaceRegistry {
    // Remembered without keys, so the map comes from the first composition's pairs and later
    // arguments are ignored.
    return remember { JsInterfaceRegistry(interfaces.toMap()) }
}


/**
 * An existing WebContent keeps its other fields and gets only the new url; any other content kind
 * becomes a fresh WebContent with default fields.
 */
fun WebViewContent.withUrl(url: String): WebViewContent.WebContent = when (this) {
    is WebViewContent.WebContent -> copy(url = url)
    else -> WebViewContent.WebContent(url = url)
}

@Composable
fun NewsWebView(
    state: WebContentState,
    modifier: Modifier = Modifier,
    onUrlRequest: (WebResourceRequest) -> Unit = {
        onUrlRequested(state, it)
    },
    enabled: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    jsInterfaces: JsInterfaceRegistry = rememberJsInterfaces(),
    clientState: WebViewClientState = remember { WebViewClientState(onUrlRequest) },
    chromeClient: CrashPlugin = rememberChromeClient(),
) {
    // Null until onCreated fires; it lets later compositions reach the view to run queued scripts.
    val webViewHandle = remember { mutableStateOf<WebView?>(null) }
    val dark = isSystemInDarkTheme()
    // Holds the chooser callback from the moment the picker launches until its result arrives.
    val fileCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }

    val fileLauncher = rememberLauncherForActivityResult(
        contract = OpenMultipleDocuments()
    ) { uris: List<Uri> ->
        onFilesSelected(fileCallback, uris)
    }

    // Keyed on chromeClient; apply changes that same instance, so the handler is installed on the
    // object that was passed in.
    val configuredChromeClient = remember(chromeClient) {
        chromeClient.apply {
            setFileChooserHandler { callback, params ->
                launchFileChooser(fileLauncher, fileCallback, callback, params)
            }
        }
    }

    WebViewHost(
        state = state,
        modifier = modifier,
        enabled = enabled,
        navigator = navigator,
        onCreated = { view ->
            configureWebView(dark, jsInterfaces, webViewHandle, view)
        },
        clientState = clientState,
        chromeClient = configuredChromeClient,
    )

    // Null on the first composition before onCreated runs; consumeJsMessages then does nothing.
    val view = getWebView(webViewHandle)
    // Takes a snapshot of the queue, so removals by consumeMessage change the registry's list and
    // not this copy.
    val javascriptMessages: ImmutableList<JsMessage> = jsInterfaces.pendingMessages.toImmutableList()
    view.consumeJsMessages(javascriptMessages) { message ->
        consumeMessage(jsInterfaces, message)
    }
}

// Actions
fun onUrlRequested(state: WebContentState, request: WebResourceRequest) {
    val url = request.url.toString()
    state.content = state.content.withUrl(url)
}

fun onFilesSelected(
    callbackState: MutableState<ValueCallback<Array<Uri>>?>,
    uris: List<Uri>,
) {
    // A cancelled picker gives an empty list, which is passed on as an empty array.
    getFileCallback(callbackState)?.onReceiveValue(uris.toTypedArray())
}

fun launchFileChooser(
    launcher: ManagedActivityResultLauncher<Array<String>, List<Uri>>,
    callbackState: MutableState<ValueCallback<Array<Uri>>?>,
    callback: ValueCallback<Array<Uri>>?,
    acceptTypes: Array<String>,
): Boolean {
    // The callback must be stored before launching, because the result lambda reads it from this
    // state.
    setFileCallback(callbackState, callback)
    launcher.launch(acceptTypes)
    return true
}

fun configureWebView(
    dark: Boolean,
    jsInterfaces: JsInterfaceRegistry,
    webViewHandle: MutableState<WebView?>,
    view: WebView,
) {
    setWebView(webViewHandle, view)
    applyWebViewSettings(view, dark)
    // Bridges are added only at creation, so a view never receives interfaces registered later.
    jsInterfaces.interfaces.forEach { (name, bridge) ->
        view.addJavascriptInterface(bridge, name)
    }
}

fun consumeMessage(registry: JsInterfaceRegistry, message: JsMessage) {
    // Removes the message by equality from the live queue, so a later composition sees the next
    // message.
    registry.pendingMessages.remove(message)
}

// Accessors
fun getWebView(webViewHandle: MutableState<WebView?>): WebView? = webViewHandle.value

fun setWebView(webViewHandle: MutableState<WebView?>, view: WebView?) {
    webViewHandle.value = view
}

fun getFileCallback(callbackState: MutableState<ValueCallback<Array<Uri>>?>): ValueCallback<Array<Uri>>? =
    callbackState.value

fun setFileCallback(
    callbackState: MutableState<ValueCallback<Array<Uri>>?>,
    callback: ValueCallback<Array<Uri>>?,
) {
    callbackState.value = callback
}

@Composable
fun WebView?.consumeJsMessages(
    javascriptMessages: ImmutableList<JsMessage>,
    onConsume: (JsMessage) -> Unit,
) {
    if (this == null) return
    // Only one message is run per composition, and the rest wait for a later recomposition.
    javascriptMessages.firstOrNull()?.let { msg ->
        SideEffect {
            evaluateAndConsume(msg, onConsume)
        }
    }
}

fun WebView.evaluateAndConsume(message: JsMessage, onConsume: (JsMessage) -> Unit) {
    // The script's result reaches message.callback asynchronously, and the message is consumed
    // right after dispatch rather than after that result.
    evaluateJavascript(message.script, message.callback)
    onConsume(message)
}

@Composable
fun currentWindow(): Window? {
    // A dialog's content has its own window, found through the parent provider; otherwise the
    // window comes from the view's context.
    val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
    return dialogWindow ?: LocalView.current.context.let(::findWindow)
}

/**
 * Unwraps ContextWrapper layers until it finds an Activity, so a themed wrapper around an Activity
 * yields that Activity's window; any other kind of context gives null.
 */
tailrec fun findWindow(context: Context): Window? = when (context) {
    is Activity -> context.window
    is ContextWrapper -> findWindow(context.baseContext)
    else -> null
}
