/*
 * Holds one feed entry's text, source, timing and image data; genre, subjects, contributors and
 * rich-media kind fall back to empty or none when absent.
 */
package data.justin

import app.ui.ratio.AspectRatio
import news.category.ContentType
import subjects.SubjectItem
import contributors.ContributorItem
import app.topic.TopicType
import kotlinx.datetime.Instant

/**
 * Id, type, source, URL, title, description, timestamp, update flag and image map must be passed,
 * though the URL and timestamp may be null.
 */
data class JustInItem(
    val id: String,
    val contentType: String,
    val contentSource: String,
    val canonicalUrl: String?,

    val title: String,
    val description: String,

    val timestamp: Instant?,

    val isUpdated: Boolean,

    /** Image URLs keyed by aspect ratio. */
    val imageUrls: Map<AspectRatio, String>,
    val imageAlt: String? = null,

    val contentGenre: ContentType? = null,

    val subjects: List<SubjectItem> = emptyList(),

    val contributors: List<ContributorItem> = emptyList(),

    val richMedia: TopicType = TopicType.None,
)
