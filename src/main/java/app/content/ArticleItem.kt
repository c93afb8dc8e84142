/*
 * Holds one article as an immutable data class; the overridden properties fulfil ContentItem, and
 * the article also carries its own subject and contributor lists.
 */
package app.content

import time.Timestamp

/**
 * Data-class equality compares every field, including both lists and the image map.
 */
data class ArticleItem(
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
    val contributors: List<Contributor>
) : ContentItem
