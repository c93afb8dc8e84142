/*
 * Holds a topic video teaser's fields, with text and thumbnail as nested wrappers; every field
 * except id, contentType and contentSource may be null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class TopicVideo(
    val id: String,
    val contentType: String,
    val contentSource: String,
    val firstUpdated: String?,
    val lastUpdated: String?,
    val canonicalURL: String?,
    val teaserTitle: String?,
    val teaserText: TeaserText?,
    val thumbnailLink: ThumbnailLink?,
    val duration: Int?,
) : Fragment.Data {
    data class ThumbnailLink(
        val __typename: String,
        val thumbnail: Thumbnail?,
    )

    data class TeaserText(
        val plainText: String?,
    )
}
