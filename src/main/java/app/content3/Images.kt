package app.content3

import jn.f0_2

/**
 * picture may be null; the two crop fields never are.
 */
data class Images(
    val __typename: String,
    val contentType: String,
    val picture: Picture?,
    val thumbnailCrop: ThumbnailCrop,
    val featureCrop: FeatureCropList)
    :f0_2.a_2
{
    data class Picture(
        val __typename: String,
        val thumbnailCrop: ThumbnailCrop,
        val featureCrop: FeatureCropList)
}
