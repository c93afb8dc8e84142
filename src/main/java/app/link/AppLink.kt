/*
 * Turns a deep-link Uri into an ArticleLink or an ExternalLink, or null if it is unsupported.
 * Parsing checks the open-online parameter first, then an article id, then the internal "abcapp"
 * scheme; every other URL becomes external. Parcelling writes only the link's uri, and CREATOR
 * rebuilds the link by running that uri back through parse.
 */
package app.link

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.renrifen.articleId
import app.renrifen.hasOpenOnlineParam

/**
 * Holds references to destinations for events originating from
 * deep links. All parsable keys and values are defined here.
 *
 * Usage:
 * val link = AppLink.parse(url)
 */
sealed class AppLink : Parcelable {

    /**
     * Link to one or more articles.
     */
    class ArticleLink internal constructor(
        val articleIds: List<String>,
        val originalURL: Uri?
    ) : AppLink() {
        override fun toString(): String {
            return "Article(articleIds=$articleIds, originalURL=$originalURL)"
        }

        /**
         * Compares both the id list, where order matters, and the original URL, so the same ids
         * with and without a source URL are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ArticleLink) return false

            if (articleIds != other.articleIds) return false
            if (originalURL != other.originalURL) return false

            return true
        }

        override fun hashCode(): Int {
            var result = articleIds.hashCode()
            // A null URL adds 0, which matches equals treating two null URLs as equal.
            result = 31 * result + (originalURL?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Other links, handled as external URLs.
     */
    class ExternalLink internal constructor(val url: Uri) : AppLink() {
        override fun toString(): String {
            return "External(url=$url)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExternalLink) return false

            // Two external links are equal exactly when their URLs are equal.
            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the uri is stored, so the subclass fields come back through parse in
        // createFromParcel rather than being read directly.
        parcel.writeParcelable(uri, flags)
    }

    /**
     * For an ArticleLink without originalURL this builds the internal home/article form with the
     * ids joined by commas; for example, ids [a, b] give id=a,b.
     */
    val uri: Uri
        get() = when (this) {
            is ArticleLink -> originalURL ?: Uri.parse("abcapp://home/article?id=${articleIds.joinToString(",")}")
            is ExternalLink -> url
        }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppLink> {
            override fun createFromParcel(parcel: Parcel): AppLink {
                val uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!
                return parse(uri)!!
            }

            override fun newArray(size: Int): Array<AppLink?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Parses [url] into an [AppLink], or returns null if it is unsupported.
         */
        fun parse(url: Uri): AppLink? {

            // Branch order decides overlaps: a URL with both the open-online parameter and an
            // article id becomes an ExternalLink.
            when {
                // Links with the open-online parameter.
                url.hasOpenOnlineParam -> {
                    return ExternalLink(url)
                }
                // Links that carry an article id.
                url.articleId != null -> {
                    return ArticleLink(listOf(url.articleId!!), url)
                }
                // Internal app links.
                url.scheme == "abcapp" -> {
                    // Only home/article with an id query is accepted; any other abcapp URL is
                    // logged and parse returns null.
                    if (url.host == "home") {

                        if (url.path == "/article" && url.getQueryParameter("id") != null) {
                            val queryParameter = url.getQueryParameter("id")!!
                            // Splitting keeps empty pieces, so "a,,b" gives [a, "", b]. These
                            // links have a null originalURL.
                            return ArticleLink(queryParameter.split(","), null)
                        }
                    }

                    Log.i(TAG, "Unsupported URL: $url")
                    return null
                }
                // All other links are external.
                else -> {
                    return ExternalLink(url)
                }
            }
        }

        private val TAG: String = AppLink::class.java.simpleName
    }
}
