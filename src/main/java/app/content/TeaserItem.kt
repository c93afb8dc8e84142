/*
 * Represents a content entry that carries subjects and may point to another content item through
 * target.
 */
package app.content

import time.Timestamp

/**
 * target defaults to null and accepts any ContentItem, including another TeaserItem, so equality
 * and toString follow that chain of targets.
 */
data class TeaserItem(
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
    val target: ContentItem? = null,
) : ContentItem
