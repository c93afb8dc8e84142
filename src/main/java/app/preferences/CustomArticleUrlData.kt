/*
 * Holds a custom article URL, its extra parameters, an enabled flag and an article id.
 */
package app.preferences

data class CustomArticleUrlData(
    val customUrlForArticles: String = "",
    val customParamsForArticles: String = "",
    val customUrlEnabled: Boolean = false,
    val articleIdForCustomUrl: String = "",
)
