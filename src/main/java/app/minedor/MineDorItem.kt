/*
 * Holds one content item's display data as an immutable value, where genre, image alt text,
 * subjects, contributors and rich media may be left out.
 */
package app.minedor

import kotlinx.datetime.Instant
import app.topic.TopicType
import app.ui.ratio.AspectRatio
import contributors.ContributorItem
import news.category.ContentType
import subjects.SubjectItem

/**
 * As a data class, equals and hashCode compare every field, not only id, so two items with the
 * same id but different titles are unequal.
 */
data class MineDorItem(
    val id: String,
    val contentType: String,
    val contentSource: String,
    val canonicalUrl: String?,
    val title: String,
    val description: String,
    val timestamp: Instant?,
    val isUpdated: Boolean,
    val contentGenre: ContentType? = null,
    val imageUrls: Map<AspectRatio, String>,
    val imageAlt: String? = null,
    val subjects: List<SubjectItem> = emptyList(),
    val contributors: List<ContributorItem> = emptyList(),
    val richMedia: TopicType = TopicType.None,
)
