/*
 * Holds a content entry that groups other content items, carrying every shared ContentItem field
 * plus an optional nested list.
 */
package app.content

import time.Timestamp

/**
 * Because items is typed as ContentItem, a collection can contain other collections, and data
 * class equality compares the whole list.
 */
data class CollectionItem(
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
    val items: List<ContentItem>? = null,
) : ContentItem
