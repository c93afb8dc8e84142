/*
 * Derives clamped neighbouring page indices and first or last page flags from a CollectionContext,
 * and sends fixed-name custom analytics events for the article bar buttons.
 */
package app.article.stateproviders

import analytics.events2.CustomEventTracker

/**
 * Clamped to the last index, so currentPage 4 with totalPages 5 gives 5, capped to 4.
 */
internal val CollectionContext.nextPageIndex: Int
  get() {
    val nextPage = currentPage + 1
    val lastPageIndex = totalPages - 1
    return nextPage.coerceAtMost(lastPageIndex)
  }

/**
 * Never below 0, so currentPage 0 gives -1, raised to 0.
 */
internal val CollectionContext.previousPageIndex: Int
  get() {
    val previousPage = currentPage - 1
    return previousPage.coerceAtLeast(0)
  }

internal val CollectionContext.isFirstPage: Boolean
  get() = currentPage == 0

internal val CollectionContext.isLastPage: Boolean
  get() = currentPage == totalPages - 1

internal fun CustomEventTracker.trackNextArticleButton() {
  trackCustomEvent("app_next_article_button", emptyMap())
}

internal fun CustomEventTracker.trackNoNextArticleButton() {
  trackCustomEvent("app_no_next_article_button", emptyMap())
}

internal fun CustomEventTracker.trackPreviousArticleButton() {
  trackCustomEvent("app_previous_article_button", emptyMap())
}

internal fun CustomEventTracker.trackShareButton() {
  trackCustomEvent("app_share_button", emptyMap())
}
