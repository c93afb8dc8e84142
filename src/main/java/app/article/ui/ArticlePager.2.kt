package app.article.ui

import app.core.NavigationBase
import h50.l0_2

/**
 * pageFlow here yields NavigationBase pages, or null for a page.
 */
public interface ArticlePager : PageNavigator<NavigationBase> {
  public fun uiStates(): l0_2<ArticlePagerState>
  public fun refresh()
  public val pageCount: Int
}
