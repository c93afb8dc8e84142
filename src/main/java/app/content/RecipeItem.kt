/*
 * Represents a content entry that adds a list of Subject values to the shared ContentItem fields.
 */
package app.content

import time.Timestamp

/**
 * Unlike CollectionItem's items, subjects is non-null and has no default, so callers must pass a
 * list, empty when there are none.
 */
data class RecipeItem(
    override val id: String,
    override val contentType: String,
    override val contentSource: String,
    override val canonicalUrl: String?,
    override val shortTeaserTitle: String?,
    override val teaserTitle: String?,
    override val imageUrls: Map<ImageRatio, String>,
    override val imageAltText: String?,
    override val contentGenre: String?,
    override val firstUpdatedDate: Timestamp?,
    override val lastUpdatedDate: Timestamp?,

    override val title: String?,
    val subjects: List<Subject>,
) : ContentItem
