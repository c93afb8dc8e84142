/*
 * Drives the load state and the navigator's flags from page events. WebViewHost sets state and
 * navigator before it builds the view.
 */
package app.core

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view's client: keeps [state] and [navigator] in step with page loads and hands every
 * link the page opens to [onUrlRequest] instead of following it.
 */
open class WebViewClientState(private val onUrlRequest: (WebResourceRequest) -> Unit) : WebViewClient() {
    lateinit var state: WebContentState
    lateinit var navigator: WebViewNavigator

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Resetting to Loading lets CrashPlugin's progress reports apply again after an earlier
        // Finished.
        state.state = LoadState.Loading(0f)
        state.url = url
        state.favicon = favicon
        navigator.isLoading = true
        navigator.setFailed(false)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state.state = LoadState.Finished
        navigator.isLoading = false
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (error != null) state.events.add(WebViewError(request, error))
        // Subresource errors are only recorded as events. Only a main-frame error marks the
        // navigator failed.
        if (request?.isForMainFrame == true) navigator.setFailed(true)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        onUrlRequest(request)
        // True keeps the web view from loading the link itself, so the current page stays until
        // something loads another.
        return true
    }
}
