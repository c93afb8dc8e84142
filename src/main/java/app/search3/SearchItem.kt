/*
 * Immutable data for one search result. Images are keyed by AspectRatio, so each ratio has at most
 * one URL; canonicalUrl, timestamp, imageAlt and contentGenre may be null.
 */
package app.search3

import news.category.ContentType
import app.topic.TopicType

data class SearchItem(
    val id: String,
    val contentType: String,
    val contentSource: String,
    val canonicalUrl: String?,
    val title: String,
    val description: String,
    val timestamp: kotlinx.datetime.Instant?,
    val isUpdated: Boolean,
    val imageUrls: Map<AspectRatio, String>,
    val imageAlt: String?,
    val contentGenre: ContentType?,
    val subjects: List<SubjectItem>,
    val contributors: List<ContributorItem>,
    val richMedia: TopicType,
)
