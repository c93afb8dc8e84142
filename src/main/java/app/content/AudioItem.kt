/*
 * Holds one audio piece as an immutable data class; it fulfils ContentItem and adds an optional
 * duration, an optional program id and a subject list.
 */
package app.content

import time.Timestamp

/**
 * Data-class equality compares every field, so two items that differ only in duration are not
 * equal.
 */
data class AudioItem(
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
    val duration: Int?,
    val programId: Int?,
    val subjects: List<Subject>
) : ContentItem
