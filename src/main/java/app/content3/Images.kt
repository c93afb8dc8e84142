/*
 * Carries an image fragment's crops: the same thumbnail and feature crop pair appears directly
 * and, when a picture is present, inside the nested Picture.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class Images(
    val __typename: String,
    val contentType: String,
    val picture: Picture?,
    val thumbnailCrop: ThumbnailCrop,
    val featureCrop: FeatureCrop)
    :Fragment.Data
{
    data class Picture(
        val __typename: String,
        val thumbnailCrop: ThumbnailCrop,
        val featureCrop: FeatureCrop)
}
