/*
 * Pairs a collection item's id and content type with its optional article.
 */
package app.justin

import app.content3.JustInArticle

data class JustInModuleItem(
    val id: String,
    val contentType: String,
    val justInArticle: JustInArticle?,
)
