/*
 * Shows one article of the older pager as a web page and lets its activity's message timer be
 * restarted while the page is in use. newInstance stores the article in the arguments.
 * onCreateView reads it back and loads its canonical URL into a new WebView. setWebViewVisible
 * works only after onCreateView has set that view; before that it throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import au.net.rentatia.apollo.base.BaseActivity
import au.net.rentatia.apollo.domain.models.ArticleProperties

/** One page of the older article pager: the article's web page, in [apolloWebView]. */
class ArticleFragment : Fragment() {

    lateinit var apolloWebView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no article in the arguments, the WebView is still created but loads nothing.
        val article = BundleCompat.getParcelable(requireArguments(), ARTICLE, ArticleProperties::class.java)
        apolloWebView = WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            article?.let { loadUrl(it.canonicalUrl) }
        }
        return apolloWebView
    }

    fun setWebViewVisible(visible: Boolean) {
        apolloWebView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun interactionTracker() = InteractionTracker(activity as? BaseActivity)

    /** Keeps the message that the page's activity shows from timing out while the reader touches the page. */
    class InteractionTracker(private val activity: BaseActivity?) {
        fun postponeDismissal() {
            // Cancelling and starting the timer again restarts its countdown. With no
            // BaseActivity, message or timer, nothing happens.
            activity?.currentSnacker?.timer?.run {
                cancel()
                start()
            }
        }
    }

    companion object {
        private const val ARTICLE = "article"

        fun newInstance(article: ArticleProperties) =
            ArticleFragment().apply { arguments = Bundle().apply { putParcelable(ARTICLE, article) } }
    }
}
