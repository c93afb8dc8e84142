/*
 * Bundles a URL, a callback taking a WebResourceRequest, and a NewsWebJavascriptState.
 */
package app.core

import android.webkit.WebResourceRequest
import au.net.rentatia.apollo.common.web.NewsWebJavascriptState

data class NewsWebState(
    val url: String,
    val onUrlLoadRequest: (WebResourceRequest) -> Unit,
    val javascriptState: NewsWebJavascriptState
)
