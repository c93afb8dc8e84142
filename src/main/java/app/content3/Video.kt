/*
 * Holds a video's GraphQL fragment result as immutable values: scalar metadata plus lists of
 * nested wrappers, each keeping its GraphQL __typename beside the nested data.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

/**
 * Each list is never null itself, but any entry may be null, so callers filter before use.
 */
data class Video(
    val id: String,
    val contentType: String,
    val contentSource: String,
    val canonicalURL: String?,
    val shortTeaserTitle: String?,
    val teaserTitle: String?,
    val thumbnailLink: ThumbnailLink?,
    val contentGenre: String?,
    val firstUpdated: String?,
    val lastUpdated: String?,
    val renditions: List<Rendition?>,
    val subject: List<Subject?>,
    val title: String?,
    val duration: Int?,
    val relatedItems: List<RelatedItem?>
) : Fragment.Data {
    data class Rendition(
        val __typename: String,
        val videoRendition: VideoRendition
    )

    data class Subject(
        val __typename: String,
        val subjectTaxonomy: SubjectTaxonomy
    )

    data class RelatedItem(
        val __typename: String,
        val thumbnailImage: ThumbnailImage?
    )

    /**
     * It has the same shape as RelatedItem but is a separate type, and thumbnailImage may be
     * absent.
     */
    data class ThumbnailLink(
        val __typename: String,
        val thumbnailImage: ThumbnailImage?
    )
}
