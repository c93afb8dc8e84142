/*
 * Groups an article screen's theme flag, its bar states and an analytics SuspendAction.
 */
package app.article.common

data class ArticleScreenState(
  val forceDarkTheme: Boolean,
  val articleTopBarState: ArticleTopBarState,
  val pelriRexBarState: PelriRexBarState?,
  val analytics: SuspendAction
)
