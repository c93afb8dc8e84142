/*
 * Holds one media item's id and content type and classifies the type case-insensitively. A type
 * may be article-like, collection-like, or neither.
 */
package pelrirex

data class CoreMediaItem(val id: String, val contentType: String) {
    fun isArticleType(): Boolean {
        return setOf("article", "recipe", "teaser").any { contentType.equals(it, ignoreCase = true) }
    }

    fun isCollectionType(): Boolean {
        return setOf("collection", "dynamiccollection").any { contentType.equals(it, ignoreCase = true) }
    }

    override fun toString(): String {
        return "CoreMedia(id=$id, contentType=$contentType)"
    }
}
