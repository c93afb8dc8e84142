/*
 * Represents a content entry that adds no fields beyond the shared ContentItem ones.
 */
package app.content

import time.Timestamp

/**
 * With no extra fields, two instances with equal shared values compare equal and share one
 * hashCode.
 */
data class ExternalLinkItem(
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
) : ContentItem
