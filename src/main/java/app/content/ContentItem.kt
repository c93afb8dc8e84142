/*
 * Defines the fields shared by each kind of content entry, so callers can handle any kind the same
 * way.
 */
package app.content

import time.Timestamp

/**
 * Being sealed, a when over its subtypes can be exhaustive.
 */
sealed interface ContentItem {
    val id: String
    val contentType: String
    val contentSource: String
    val title: String?
    val canonicalUrl: String?
    val shortTeaserTitle: String?
    val teaserTitle: String?
    val imageUrls: Map<ImageRatio, String>
    val imageAltText: String?
    val contentGenre: String?
    val firstUpdatedDate: Timestamp?
    val lastUpdatedDate: Timestamp?
}
