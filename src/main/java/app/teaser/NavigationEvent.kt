/*
 * Lists the navigation requests a teaser can emit: open a list of articles at one index, one
 * article, an audio or video item by id, or a URI. Every event except the URI one carries an
 * optional tracking referrer.
 */
package app.teaser

import android.net.Uri
import app.content.ArticleProperties
import app.tracking.ArticleTrackingInfo
import app.tracking.ContentSource

sealed class NavigationEvent {
    /**
     * targetArticle reads articles[targetIndex], so the index must lie inside the list.
     */
    data class OpenArticleCollectionEvent(
        val articles: List<ArticleProperties>,
        val targetIndex: Int,
        val linkReferrer: ArticleTrackingInfo?,
    ) : NavigationEvent()

    data class OpenArticleEvent(
        val articleData: ArticleProperties,
        val linkReferrer: ArticleTrackingInfo?,
    ) : NavigationEvent()

    data class OpenAudioEvent(
        val source: ContentSource,
        val id: String,
        val linkReferrer: ArticleTrackingInfo?,
    ) : NavigationEvent()

    data class OpenUriEvent(
        val uri: Uri,
    ) : NavigationEvent()

    data class OpenVideoEvent(
        val id: String,
        val linkReferrer: ArticleTrackingInfo?,
    ) : NavigationEvent()
}
