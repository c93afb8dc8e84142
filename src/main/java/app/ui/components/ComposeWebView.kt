/*
 * Hosts a web page inside Compose through an AndroidView-wrapped WebView and forwards the
 * WebView's events to caller-supplied callbacks. ComposeWebView builds the view once, then
 * configures it through the four WebView extension functions below: settings, a JavaScript bridge
 * named "Android", a chrome client and a view client. Loading state lives in two Compose state
 * values that the clients' callbacks write and the Box reads to show or hide the progress
 * indicator. After each page finishes, injected script reports body size changes back through the
 * bridge, so the bridge must be registered before any page loads.
 */
package app.ui.components

import app.resources.R
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.core.WebBridge

// [ComposeWebView] shows a web page in a [WebView] and reports its navigation,
// loading progress and errors through the given callbacks.
// Pages can call back into the app through the "Android" JavaScript interface.
@Composable
fun ComposeWebView(
    url: String?, // The target url to be shown by the web view.
    importantForAccessibility: Int = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO,
    modifier: Modifier = Modifier,
    progressIndicator: @Composable BoxScope.(progress: Float) -> Unit = {
        DefaultProgressIndicator(progress = it)
    },
    onScroll: () -> Unit = {},
    onProgress: (Float) -> Unit = { _: Float -> },
    onTitle: (String) -> Unit = { _: String -> "" },
    onFileChooser: (input: List<String>, callback: (List<Uri>) -> Unit) -> Unit =
        { input, callback -> callback(emptyList()) },
    onPageStarted: (url: String?) -> Unit = { _ -> "" }, // A callback when page started loading.
    onPageFinished: (url: String?) -> Unit = { _ -> "" }, // A callback when page finished loading.
    shouldOverride: (url: String?) -> Boolean = { url -> false },
    onError: (errorCode: Int, description: String, url: String) -> Unit =
        { _: Int, _: String, _: String -> },
    onHttpError: (errorCode: Int, reasonPhrase: String, url: String) -> Unit =
        { _: Int, _: String, _: String -> },
    onEvent: (String) -> Unit = { _: String -> },
    onDeviceMessage: suspend (message: String) -> String? = { null },
    onCopyToClipboard: (context: Context, text: String) -> Unit = { context, text ->
        ContextCompat.getSystemService(context, ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText("URL:", text))
    },
    onCustomView: (view: View, callback: CustomViewCallback) -> Unit =
        { _, _ -> },
    onHideCustomView: () -> Unit = { },
    onNavigate: (canGoBack: Boolean) -> Unit = { _: Boolean -> },
    // Receives an action that navigates the web view back.
    onGoBack: (goBack: () -> Unit) -> Unit = {},
    allowLocalStorage: Boolean = false,
    onResize: (width: Int, height: Int) -> Unit = { _, _ -> },
) {
    // Tied to this composition and cancelled when it leaves, so replies from onDeviceMessage are
    // dropped after the view is gone.
    val coroutineScope = rememberCoroutineScope()
    var isLoading by remember { mutableStateOf(false) }
    var loadingProgress by remember { mutableFloatStateOf(0f) }

    // Runs again whenever url changes, showing the indicator from zero before the WebView's own
    // callbacks report any progress.
    LaunchedEffect(key1 = url, block = {
        isLoading = true
        loadingProgress = 0f
    })

    // UI Elements start here.
    Box(modifier = modifier) {
        // Declared before AndroidView, so the indicator relies on its zIndex rather than drawing
        // order to stay on top.
        if (isLoading) progressIndicator(loadingProgress)
        // The factory runs once per view, so every callback captured inside it is the one from the
        // first composition.
        AndroidView(factory = { context ->
            val webView = WebView(context)

            webView.setImportantForAccessibility(importantForAccessibility)
            webView.setBackgroundColor(android.graphics.Color.argb(1, 0, 0, 0))
            webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            onGoBack { webView.goBack() }
            webView.setupWebSettings(allowLocalStorage)
            webView.setupJavascriptInterface(
                coroutineScope,
                onEvent,
                onCopyToClipboard,
                onDeviceMessage,
                onResize
            )
            webView.setupWebChromeClient(
                { progress ->
                    loadingProgress = progress
                    // The chrome client has already scaled progress to the 0..1 range, so the
                    // indicator and onProgress receive the same fraction.
                    onProgress(progress)
                },
                onTitle,
                onCustomView,
                onHideCustomView,
                onFileChooser
            )
            webView.setupWebViewClient(
                { pageUrl ->
                    isLoading = true
                    // canGoBack is read after the callback so that callers see the history at the
                    // moment the page starts or finishes loading.
                    onPageStarted(pageUrl)
                    onNavigate(webView.canGoBack())
                },
                { pageUrl ->
                    isLoading = false
                    onPageFinished(pageUrl)
                    onNavigate(webView.canGoBack())
                },
                shouldOverride,
                onError,
                onHttpError
            )
            val scrollListener = ViewTreeObserver.OnScrollChangedListener { onScroll() }
            webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // The listener is bound to the tree observer of the current window and is removed
                // on detach using the same instance, so that nothing stays registered on an old
                // observer.
                override fun onViewAttachedToWindow(v: View) {
                    v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                }
            })
            url?.let { webView.loadUrl(it, defaultHeaders) }
            webView
        }, update = { view ->
            if (url != view.url && url != null) {
                view.loadUrl(url, defaultHeaders)
            }
        })
    }
}

/**
 * Gives other code in this module access to the private default indicator.
 */
@Composable
internal fun BoxScope.DefaultProgressIndicatorForwarder(progress: Float) = DefaultProgressIndicator(progress)

@Composable
private fun BoxScope.DefaultProgressIndicator(progress: Float) {
    // Pinned to the top edge at 4 dp high, with zIndex 1 so that it draws over the WebView placed
    // in the same Box.
    LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
            .align(Alignment.TopStart)
            .zIndex(1f)
            .fillMaxWidth()
            .height(4.dp),
        color = MaterialTheme.colorScheme.primary
    )
}

/**
 * Must run before any page loads. The script injected in onPageFinished and the bridge both need
 * JavaScript enabled.
 */
fun WebView.setupWebSettings(allowLocalStorage: Boolean) {
    with(settings) {
        javaScriptEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true
        // Fixes text zoom at 100 percent.
        textZoom = 100
        builtInZoomControls = true
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        displayZoomControls = false
        layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        setSupportZoom(true)
        // DOM storage is enabled only when the caller opts in.
        domStorageEnabled = allowLocalStorage
    }
    // This is a static call, so it switches off remote debugging for every WebView in the process,
    // not just this one.
    WebView.setWebContentsDebuggingEnabled(false)
}

/**
 * Exposes four methods to page script under the global name "Android". The script injected in
 * onPageFinished calls Android.onResize, so the name and that script must match.
 */
fun WebView.setupJavascriptInterface(
    coroutineScope: CoroutineScope,
    onEvent: (String) -> Unit,
    onCopyToClipboard: (Context, String) -> Unit,
    onDeviceMessage: suspend (String) -> String?,
    onSizeChanged: (Int, Int) -> Unit,
) {
    // Each method is called from page JavaScript rather than from the UI thread, and each method
    // turns a null argument into a fixed placeholder before passing it on.
    addJavascriptInterface(object : WebBridge {
        @JavascriptInterface
        override fun trackEvent(eventMessage: String?) {
            onEvent(eventMessage ?: "NO_EVENT_MESSAGE")
        }

        @JavascriptInterface
        override fun copyToClipboard(text: String?) {
            // Uses the WebView's own context, so the default handler can look up the clipboard
            // service.
            onCopyToClipboard(this@setupJavascriptInterface.context, text ?: "")
        }

        @JavascriptInterface
        override fun deviceMessage(message: String?) {
            // The suspend handler runs in the composable's scope. A non-null reply is evaluated as
            // script in this same page, and null means no reply.
            coroutineScope.launch {
                onDeviceMessage(message ?: "NO_DEVICE_MESSAGE")?.let {
                    this@setupJavascriptInterface.evaluateJavascript(it, {})
                }
            }
        }

        @JavascriptInterface
        override fun onResize(newWidth: Int, newHeight: Int) {
            onSizeChanged(newWidth, newHeight)
        }

    }, "Android")
}

fun WebView.setupWebChromeClient(
    onProgress: (Float) -> Unit,
    onTitle: (String) -> Unit,
    onCustomView: (View, CustomViewCallback) -> Unit,
    onCustomViewHidden: () -> Unit,
    onFileChooser: (List<String>, (List<Uri>) -> Unit) -> Unit,
) {
    // Converts raw WebChromeClient events into the simpler callback shapes used by ComposeWebView.
    webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // For example, newProgress 45 becomes 0.45.
            onProgress(newProgress / 100f)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            onTitle(title)
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            onCustomView(view, callback)
        }

        override fun onHideCustomView() {
            onCustomViewHidden()
        }

        // Returning true means this code handles the request, so onFileChooser must eventually
        // call its callback. The default handler answers with an empty list.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?,
        ): Boolean {
            // If there are no params or accept types, the chooser receives an empty list instead
            // of null.
            val inputTypes = fileChooserParams?.acceptTypes?.toList() ?: emptyList()
            onFileChooser(inputTypes) { uris ->
                filePathCallback?.onReceiveValue(uris.toTypedArray())
            }
            return true
        }

        override fun getDefaultVideoPoster(): Bitmap? {
            // Falls back to a bundled drawable when the platform supplies no poster.
            return super.getDefaultVideoPoster() ?: BitmapFactory.decodeResource(
                this@setupWebChromeClient.context.resources,
                R.drawable.ic_default_video_poster
            )
        }
    }
}

fun WebView.setupWebViewClient(
    onStarted: (String?) -> Unit,
    onFinished: (String?) -> Unit,
    shouldOverride: (String?) -> Boolean,
    onError: (Int, String, String) -> Unit,
    onHttpError: (Int, String, String) -> Unit,
) {
    // Reports page lifecycle and errors, and sends navigations through loadUrl so that
    // defaultHeaders go with them.
    webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            onStarted(url)
        }

        // The script attaches a ResizeObserver to document.body each time a page finishes loading.
        // Every size change calls Android.onResize with the first entry's client width and height.
        override fun onPageFinished(view: WebView, url: String?) {
            // Reports size changes of the page body back through the JavaScript interface.
            view.evaluateJavascript(
                "javascript:(function f() {\n    const resizeObserver = new ResizeObserver(entries => \n        Android.onResize(\n            entries[0].target.clientWidth, entries[0].target.clientHeight\n        )\n    )\n    resizeObserver.observe(document.body)\n} )()",
                null
            )
            onFinished(url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest,
        ): Boolean {
            // Always returning true stops the WebView from navigating by itself. Redirects are
            // always reloaded with headers. Other urls are reloaded only when shouldOverride
            // returns false; when it returns true, this code loads nothing and leaves the
            // navigation to the caller.
            if (request.isRedirect || !shouldOverride(request.url.toString())) {
                view.loadUrl(request.url.toString(), defaultHeaders)
            }
            return true
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            // Unpacks the error into plain values for onError before the default handling runs.
            val errorCode = error.errorCode
            val description = error.description.toString()
            val url = request.url.toString()
            onError(errorCode, description, url)
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse,
        ) {
            // Sends status code, reason phrase and request url to onHttpError, then runs the
            // default handling.
            val statusCode = errorResponse.statusCode
            val reasonPhrase = errorResponse.reasonPhrase
            val url = request.url.toString()

            onHttpError(statusCode, reasonPhrase, url)

            super.onReceivedHttpError(view, request, errorResponse)
        }
    }
}

/**
 * Sent with every loadUrl call made in this file, both the initial load and the navigations caught
 * in shouldOverrideUrlLoading.
 */
val defaultHeaders = mapOf("X-News-App" to "Android:8.3.52-8952")
