package app.article.ui

/**
 * A null pelriRexBarState means ArticleScreen shows no bottom bar.
 */
public data class ArticlePagerState(
    val forceDarkTheme: Boolean,
    val articleTopBarState: ArticleTopBarState,
    val pelriRexBarState: PelriRexBarState?,
    val analytics: ArticleAnalytics
)
