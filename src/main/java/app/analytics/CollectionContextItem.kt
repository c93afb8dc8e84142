/*
 * Holds one item's content id, source, type and recipe id; the ids may be null.
 */
package app.analytics

import app.apollo.analytics.ContentSource

data class CollectionContextItem(
    val contentId: String?,
    val contentSource: ContentSource,
    val contentType: String,
    val recipeId: String?,
)
