/*
 * Immutable article data: id, teaserTitle, contentSource and contentType are required, while the
 * other titles, sources and links may be null.
 */
package app.article.ui

data class ArticleItem(
    val id: String,
    val title: String?,
    val teaserTitle: String,
    val shortTeaserTitle: String?,
    val lang: String?,
    val infoSource: String?,
    val contentSource: String,
    val contentType: String,
    val importance: Int?,
    val canonicalUrl: String?,
    val canonicalUri: String?,
)
