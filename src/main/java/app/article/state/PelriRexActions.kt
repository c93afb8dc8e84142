/*
 * Builds the article navigation bar state, made of previous, share and next actions, each wired to
 * a click handler. createPelriRexFlow calls createItems, which builds the actions from a
 * CollectionContext and the current article. Tapping previous or next passes a PageNavigationEvent
 * to the context's callback and then records the tap. That event carries a lambda that calls the
 * context's clear callback. Tapping share records the tap and, when the article has a canonical
 * URL, emits a share sheet navigation event.
 */
package app.article.state

import android.net.Uri
import analytics.events2.CustomEventTracker
import app.article.ui.ArticleItem
import app.article.ui.PelriRexBarState
import app.article.ui.PageNavigator.PageNavigationEvent
import au.net.rentatia.apollo.common.web.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PelriRexActions(private val unstructuredAnalytics: CustomEventTracker) {

    /**
     * The target index is already clamped, so at the last page the event points at the current
     * page. The trailing lambda clears the event through the context.
     */
    private fun nextArticleAction(collectionContext: CollectionContext) {
        val event = PageNavigationEvent(
            nextPageIndex(collectionContext),
        ) { clearNextArticleAction(collectionContext) }

        collectionContext.onPageNavigationEvent(event)

        trackNextArticleTap()
    }

    private fun previousArticleAction(collectionContext: CollectionContext) {
        val event = PageNavigationEvent(
            previousPageIndex(collectionContext),
        ) { clearPreviousArticleAction(collectionContext) }

        collectionContext.onPageNavigationEvent(event)

        trackPreviousArticleTap()
    }

    private fun clearNextArticleAction(collectionContext: CollectionContext) {
        collectionContext.clearPageNavigationEvent()
    }

    private fun clearPreviousArticleAction(collectionContext: CollectionContext) {
        collectionContext.clearPageNavigationEvent()
    }

    private fun openOnwardLink(
        item: ArticleItem?,
        onNavigationEvent: (NavigationEvent) -> Unit,
    ) {
        trackShareTap()

        // With no item or no canonical URL no share sheet event is sent, but the tap above has
        // already been tracked.
        item?.canonicalUrl?.let { url ->
            onNavigationEvent(
                NavigationEvent.ShareSheet(
                    url = Uri.parse(url),
                    contentId = item.id,
                    contentType = item.contentType,
                    contentSource = item.contentSource,
                ),
            )
        }
    }

    /**
     * The button is enabled unless the current page is the last one. The no-next custom event is
     * sent each time this item is built on the last page, not when it is tapped.
     */
    private fun createNextArticleItem(
        collectionContext: CollectionContext,
    ) = PelriRexBarState.Action.NextArticle(
        !isAtLastPage(collectionContext),
    ) { nextArticleAction(collectionContext) }
        .also { action ->
            if (isAtLastPage(collectionContext)) trackNoNextArticle(unstructuredAnalytics)
        }

    /**
     * Items keep the order previous, share, next. The share action is dropped when data is null,
     * so the list holds two or three items.
     */
    fun createItems(
        collectionContext: CollectionContext,
        data: ArticleItem?,
        onNavigationEvent: (NavigationEvent) -> Unit,
    ) = listOfNotNull(
        createPreviousArticleItem(collectionContext),
        data?.let { createLinkItem(data, onNavigationEvent) },
        createNextArticleItem(collectionContext),
    )

    private fun createPreviousArticleItem(
        collectionContext: CollectionContext,
    ) = PelriRexBarState.Action.PreviousArticle(
        !isAtFirstPage(collectionContext),
    ) { previousArticleAction(collectionContext) }

    private fun createLinkItem(
        data: ArticleItem,
        onNavigationEvent: (NavigationEvent) -> Unit,
    ) = PelriRexBarState.Action.ShareArticle {
        openOnwardLink(data, onNavigationEvent)
    }

    /**
     * Emits exactly one value, built eagerly when this is called. That value is null when
     * collectionContext is null; otherwise it is a bar state whose view callback is
     * trackPelriRexView.
     */
    fun createPelriRexFlow(
        collectionContext: CollectionContext?,
        data: ArticleItem?,
        onNavigationEvent: (NavigationEvent) -> Unit,
    ): Flow<PelriRexBarState?> {
        return flowOf(
            collectionContext?.let { context ->
                PelriRexBarState(createItems(context, data, onNavigationEvent), ::trackPelriRexView)
            },
        )
    }
}
