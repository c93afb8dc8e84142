/*
 * Holds the observable state for one web view screen. Each var is backed by Compose state, so
 * composables that read it recompose when it changes. It starts with the given content in the
 * Initializing state, with no title, URL, favicon or view.
 */
package app.core

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class WebContentState(
    webContent: WebViewContent,
) {
    var title by mutableStateOf<String?>(null)
    var content by mutableStateOf(webContent)
    var state by mutableStateOf<LoadState>(LoadState.Initializing)
    var url by mutableStateOf<String?>(null)
    var favicon by mutableStateOf<Bitmap?>(null)
    var webView by mutableStateOf<WebView?>(null)

    /**
     * Errors go in a snapshot list so that adding one also triggers recomposition.
     */
    val events = mutableStateListOf<WebViewError>()

    var savedInstanceState: Bundle? = null
}
