/*
 * Treats an item as article-like when its contentType is Article or Recipe, in any case.
 */
package app.fendevan

import app.teasers.FendeVanModuleItem

fun FendeVanModuleItem.isArticleContentType(): Boolean {
    return setOf("Article", "Recipe").any { contentType.equals(it, ignoreCase = true) }
}
