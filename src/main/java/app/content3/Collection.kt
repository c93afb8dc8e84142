/*
 * Holds a collection's identity, teaser titles, dates and optional thumbnail as fragment data; id,
 * contentType and contentSource are required, and everything else may be null. ThumbnailLink pairs
 * a type name with an optional ThumbnailImage.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class Collection(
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
    val title: String?,
    ) : Fragment.Data {

    data class ThumbnailLink(
        val __typename: String,
        val thumbnailImage: ThumbnailImage?,
    )
}
