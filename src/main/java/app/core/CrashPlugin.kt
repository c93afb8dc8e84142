/*
 * Bridges web view chrome callbacks to the shared WebContentState and to the window. Each callback
 * writes into state, which must be assigned first. The custom-view fields hold at most one
 * full-screen view and its callback between show and hide. A file chooser is passed on only when a
 * handler has been set.
 */
package app.core

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * The web view's chrome client: reports progress, title and icon to [state], shows a page's
 * full-screen video over the [window] with the system bars hidden, and hands file choosers to the
 * handler the screen sets.
 */
class CrashPlugin(
    private val window: Window?,
    private val systemUiController: SystemUiController,
) : WebChromeClient() {
    /**
     * WebViewHost assigns this on each composition, and a callback that arrives before that
     * throws.
     */
    lateinit var state: WebContentState
    private var fileChooserHandler: ((ValueCallback<Array<Uri>>?, Array<String>) -> Boolean)? = null
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    fun setFileChooserHandler(handler: (ValueCallback<Array<Uri>>?, Array<String>) -> Boolean) {
        fileChooserHandler = handler
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress of 0 to 100 becomes 0 to 1, so 45 gives 0.45f. After Finished, late reports are
        // ignored until onPageStarted sets Loading again.
        if (state.state !is LoadState.Finished) state.state = LoadState.Loading(newProgress / 100f)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.title = title
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.favicon = icon
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // A page that names no type accepts any file.
        val types = fileChooserParams?.acceptTypes.orEmpty().filter { it.isNotBlank() }.ifEmpty { listOf("*/*") }
        return fileChooserHandler?.invoke(filePathCallback, types.toTypedArray()) ?: false
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // With no FrameLayout decor to draw on, the page is told at once that its view is hidden.
        val decor = window?.decorView as? FrameLayout ?: return callback.onCustomViewHidden()
        // Clears any view still shown, so only one overlay and one pending callback exist at a
        // time.
        onHideCustomView()
        customView = view
        customViewCallback = callback
        decor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        systemUiController.isSystemBarsVisible = false
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (window?.decorView as? FrameLayout)?.removeView(view)
        customView = null
        systemUiController.isSystemBarsVisible = true
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
