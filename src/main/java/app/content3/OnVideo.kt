/*
 * Holds a video fragment's fields, with nested wrappers that pair a __typename with thumbnail
 * images or a rendition.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class OnVideo (
    val __typename: String,
    val id: String,
    val renditions: List<Rendition?>,
    val thumbnailLink: ThumbnailLink?,
    val videoContents: VideoContents,
    val videoTitles: VideoTitles,
    val videoDates: VideoDates,
) : Fragment.Data {
    data class ThumbnailLink(
        val __typename: String,
        val images: Images?,
    )

    /**
     * The nested Rendition shadows the top-level one, hence the full package name.
     */
    data class Rendition(
        val __typename: String,
        val renditions: app.content3.Rendition,
    )
}
