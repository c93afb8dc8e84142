package app.article.ui

import h50.l0_2

/**
 * Pages through content and exposes navigation events for it.
 */
public interface PageNavigator<T : Any> {
  public data class PageNavigationEvent(
    val page: Int,
    val consume: () -> Unit,
  )

  /**
   * The element type is nullable, so a value in this stream may carry no page.
   */
  public fun navigationEvents(): l0_2<PageNavigationEvent?>

  public fun currentPage(): l0_2<Int>
  public fun pageFlow(index: Int): l0_2<T?>
  public fun scrollTo(index: Int)
  public fun prefetchPage(index: Int)
}
