/*
 * Turns an optional collection context and article into a single-value flow of bar state holding
 * previous, share and next actions separated by placeholders. Clicks on previous and next send a
 * page navigation event carrying a consume callback that clears the pending event, then record
 * analytics. Share records analytics and, when the article has a canonical URL, requests a share
 * sheet. Without a context the flow emits a single null.
 */
package app.article.stateproviders

import analytics.events2.CustomEventTracker
import app.article.PageProvider
import app.article.common.PelriRexBarState
import app.article.common.PelriRexBarState.PelriRexAction
import app.article.common.PelriRexBarState.PelriRexAction.NextArticle
import app.article.common.PelriRexBarState.PelriRexAction.Placeholder
import app.article.common.PelriRexBarState.PelriRexAction.PreviousArticle
import app.article.common.PelriRexBarState.PelriRexAction.ShareArticle
import app.content2.Content
import au.net.rentatia.apollo.common.web.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.renrifen.parseUri

class PaginationActions(
  private val unstructuredAnalytics: CustomEventTracker
) {
  fun buildActionsFlow(
    collectionContext: CollectionContext?,
    data: Content.Article?,
    onNavigationEvent: (event: NavigationEvent) -> Unit
  ): Flow<PelriRexBarState?> = flowOf(
    collectionContext?.let {
      PelriRexBarState(
        buildActionItems(it, data, onNavigationEvent)
      )
    }
  )

  /**
   * Always five entries in the same order; a null article puts a placeholder in the share slot, so
   * the list keeps five slots.
   */
  private fun buildActionItems(
    collectionContext: CollectionContext,
    data: Content.Article?,
    onNavigationEvent: (event: NavigationEvent) -> Unit
  ): List<PelriRexAction> =
    listOf(
      getPreviousArticleAction(collectionContext),
      getDividerItem(),
      if (data != null) {
        getShareItem(data, onNavigationEvent)
      } else {
        getDividerItem()
      },
      getDividerItem(),
      getNextArticleAction(collectionContext)
    )

  private fun getDividerItem(): Placeholder = PelriRexAction.Placeholder

  private fun getNextArticleAction(context: CollectionContext): NextArticle {
    val item = NextArticle(
      enabled = !context.isLastPage,
      onClick = {
        context.onPageNavigationEvent.invoke(
          PageProvider.PageNavigationEvent(
            page = context.nextPageIndex,
            consume = { context.clearPageNavigationEvent() }
          )
        )
        unstructuredAnalytics.trackNextArticleButton()
      }
    )
    // Runs when the action is built, not on click, so the event is recorded each time a last page
    // produces a disabled next button.
    if (context.isLastPage) {
      unstructuredAnalytics.trackNoNextArticleButton()
    }
    return item
  }

  /**
   * Disabled on page 0, and previousPageIndex keeps the requested page at 0 or above.
   */
  private fun getPreviousArticleAction(context: CollectionContext): PreviousArticle {
    return PreviousArticle(
      enabled = !context.isFirstPage,
      onClick = {
        context.onPageNavigationEvent.invoke(
          PageProvider.PageNavigationEvent(
            page = context.previousPageIndex,
            consume = { context.clearPageNavigationEvent() }
          )
        )
        unstructuredAnalytics.trackPreviousArticleButton()
      }
    )
  }

  private fun getShareItem(
    data: Content.Article,
    onNavigationEvent: (event: NavigationEvent) -> Unit
  ): ShareArticle {
    // Analytics is recorded on every click, but no share sheet is requested when canonicalURL is
    // null.
    return ShareArticle(
      onClick = {
        unstructuredAnalytics.trackShareButton()
        data.canonicalURL?.let { urlString ->
          onNavigationEvent.invoke(
            NavigationEvent.ShareSheet(
              url = urlString.parseUri(),
              contentId = data.id,
              contentType = data.contentType,
              contentSource = data.contentSource
            )
          )
        }
      }
    )
  }
}
