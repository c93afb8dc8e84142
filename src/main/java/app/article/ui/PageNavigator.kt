/*
 * Callers observe the current index and per-index page values, request scrolls or prefetches by
 * index, and read navigation events carrying a consume callback.
 */
package app.article.ui

import kotlinx.coroutines.flow.StateFlow

/**
 * Pages through content and exposes navigation events for it.
 */
public interface PageNavigator<T : Any> {
  public data class PageNavigationEvent(
    val page: Int,
    val consume: () -> Unit,
  )

  public fun navigationEvents(): StateFlow<PageNavigationEvent?>

  public fun currentPage(): StateFlow<Int>
  public fun pageFlow(index: Int): StateFlow<T?>
  public fun scrollTo(index: Int)
  public fun prefetchPage(index: Int)
}
