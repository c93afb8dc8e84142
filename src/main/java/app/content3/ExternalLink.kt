/*
 * Models one external link as Apollo fragment data; only id, content type and source are required,
 * and every other field may be null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class ExternalLink(
    val id: String,
    val contentType: String,
    val contentSource: String,
    val canonicalURL: String?,
    val shortTeaserTitle: String?,
    val teaserTitle: String?,
    val thumbnailLink: ExternalLinkThumbnail?,
    val contentGenre: String?,
    val firstUpdated: String?,
    val lastUpdated: String?,
    val title: String?
) : Fragment.Data {
    /**
     * Equality and hashing cover both __typename and the optional image.
     */
    data class ExternalLinkThumbnail(
        val __typename: String,
        val thumbnailImage: ThumbnailImage?
    ) {
        // The string form uses the schema's type name.
        override fun toString() = "ThumbnailLink(__typename=$__typename, thumbnailImage=$thumbnailImage)"
    }
}
