package app.article.ui

import app.core.NavigationBase
import kotlinx.coroutines.flow.StateFlow

/**
 * pageFlow here yields NavigationBase pages, or null for a page.
 */
public interface ArticlePager : PageNavigator<NavigationBase> {
  public fun uiStates(): StateFlow<ArticlePagerState>
  public fun refresh()
  public val pageCount: Int
}
