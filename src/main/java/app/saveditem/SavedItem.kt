/*
 * Holds one saved piece of content along with its display fields. It has the same id, contentType
 * and contentSource fields as SavedItemData. Images are keyed by aspect ratio, and the trailing
 * optional fields default to null, empty lists or TopicType.None.
 */
package app.saveditem

import app.ui.ratio.AspectRatio
import contributors.ContributorItem
import news.category.ContentType
import kotlinx.datetime.Instant
import app.topic.TopicType
import subjects.SubjectItem

data class SavedItem(
    val id: String,
    val contentType: String,
    val contentSource: String,
    val canonicalUrl: String?,
    val title: String,
    val description: String,
    val timestamp: Instant?,
    val isUpdated: Boolean,
    val imageUrls: Map<AspectRatio, String>,
    val imageAlt: String? = null,
    val contentGenre: ContentType? = null,
    val subjects: List<SubjectItem> = emptyList(),
    val contributors: List<ContributorItem> = emptyList(),
    val richMedia: TopicType = TopicType.None
)
