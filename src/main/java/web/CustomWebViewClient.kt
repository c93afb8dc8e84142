package web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calbedex.android_sdk.ui.view.WebViewActivity
import model.LinkBehaviour
import unnamed.Logger

/**
 * Keeps the stories player on its own host: a link to another host opens as defaultLinkBehaviour
 * says (the browser, or the SDK's web view screen), and only while the screen is active.
 */
class CustomWebViewClient(
    private val context: Context,
    private val defaultLinkBehaviour: LinkBehaviour,
    private val onPageFinished: () -> Unit
) : WebViewClient() {
    private var active = true

    fun setActive(active: Boolean) {
        this.active = active
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageFinished()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        val pageHost = view?.url?.let { Uri.parse(it).host }
        if (url.host == pageHost) return false
        if (active) openLink(url)
        return true
    }

    private fun openLink(url: Uri) {
        val intent = when (defaultLinkBehaviour) {
            LinkBehaviour.EXTERNAL_BROWSER -> Intent(Intent.ACTION_VIEW, url)
            LinkBehaviour.IN_APP_BROWSER -> Intent(context, WebViewActivity::class.java).putExtra("extra_url", url.toString())
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.log("No app opens $url")
        }
    }
}
