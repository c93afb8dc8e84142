package app.navigation5

import android.content.Context
import androidx.navigation.NavController
import app.deeplink.navigateToArticle
import app.deeplink.navigateToArticleCollection
import app.deeplink.navigateToVideo
import external.ExternalIntents
import app.link.AppLink
import app.link.LinkType
import app.renrifen.ArticleUrls
import app.renrifen.parseUri
import app.teaser.NavigationEvent
import app.teaser.targetArticle
import au.net.rentatia.apollo.deeplink.DeepLinkActivity
import miniplayer.MiniAudioPlayerState

/**
 * Handles navigation events by navigating between routes.
 */
class NavigationHandler internal constructor(
    val navController: NavController,
    private val miniAudioPlayerState: MiniAudioPlayerState?,
    private val context: Context
) {
    /**
     * Handle a navigation event. [onNavigationFailed] may be called if the event could not be handled.
     */
    @Suppress("ComplexMethod")
    fun handleEvent(
        event: NavigationEvent,
        onNavigationFailed: () -> Unit
    ) {
        // Events that are neither handled in-app nor opened externally fall through to
        // onNavigationFailed, which only the OpenUriEvent branch calls.
        when (event) {
            is NavigationEvent.OpenArticleCollectionEvent -> {
                val article = event.targetArticle
                // Unknown doc types have no in-app screen, so they open in a custom tab. If
                // canonicalUrl is null or fails to parse, nothing opens and onNavigationFailed is
                // not called.
                if (ArticleUrls.isUnknownType(article.docType)) {
                    article.canonicalUrl?.parseUri()?.let { uri ->
                        ExternalIntents.openCustomTab(context, uri)
                    }
                    return
                }
                // Every id in the collection is passed so the reader can move between articles,
                // starting at targetIndex.
                navController.navigateToArticleCollection(
                    ids = event.articles.map { it.id },
                    initialIndex = event.targetIndex,
                    linkReferrer = event.linkReferrer
                )
            }

            is NavigationEvent.OpenArticleEvent -> {
                val article = event.articleData
                // Same external fallback as for collections. A missing or unparsable URL is
                // silently ignored.
                if (ArticleUrls.isUnknownType(article.docType)) {
                    article.canonicalUrl?.parseUri()?.let { uri ->
                        ExternalIntents.openCustomTab(context, uri)
                    }
                    return
                }
                navController.navigateToArticle(event.articleData.id, event.linkReferrer)
            }

            is NavigationEvent.OpenAudioEvent -> {
                // With no mini player state the event is dropped without calling
                // onNavigationFailed.
                miniAudioPlayerState?.playItem(event.id, event.source, event.linkReferrer)
            }

            is NavigationEvent.OpenVideoEvent -> {
                navController.navigateToVideo(event.id, event.linkReferrer)
            }

            is NavigationEvent.OpenUriEvent -> {
                // The nav graph can handle this uri, so navigate within the app
                if (navController.graph.hasDeepLink(event.uri)) {
                    // Deep links known to the nav graph take priority over AppLink parsing.
                    navController.navigate(event.uri)
                    return
                }

                // For all other cases - launch deep link activity to determine how to navigate
                val appLink = AppLink.parse(event.uri)
                if (appLink != null) {
                    DeepLinkActivity.start(context, appLink, LinkType.INTERNAL)
                    return
                }

                // Reached only when neither the nav graph nor AppLink.parse can handle the uri.
                onNavigationFailed()
            }
        }
    }
}
