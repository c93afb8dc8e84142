package webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.core.NewsWebViewAuthenticationState
import app.core.WebViewClientState

/**
 * The news pages' client: reports each page's URL to [onPageUrl] and, for a signed-in user, hands
 * the page the user's signed id as cookies of the page's site.
 */
class NewsWebViewClient(
    onUrlRequest: (WebResourceRequest) -> Unit,
    private val onPageUrl: (String) -> Unit,
    private val authenticationState: NewsWebViewAuthenticationState?,
) : WebViewClientState(onUrlRequest) {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (url == null) return
        onPageUrl(url)
        val auth = authenticationState ?: return
        val site = Uri.parse(url).let { "${it.scheme}://${it.authority}" }
        CookieManager.getInstance().apply {
            setCookie(site, "uid=${auth.uid}")
            setCookie(site, "uidSignature=${auth.uidSignature}")
            setCookie(site, "signatureTimestamp=${auth.signatureTimeStamp}")
        }
    }
}
