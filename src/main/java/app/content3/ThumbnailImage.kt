package app.content3

import com.apollographql.apollo3.api.Fragment

data class ThumbnailImage(
    val contentType: String,
    val cropInfo: List<CropInfo?>,
    val picture: Picture?,
    val alt: String?
) : Fragment.Data {

    /**
     * CropInfo and CropInfoRef have the same fields but are separate types, one for the top-level
     * list and one for picture.
     */
    data class CropInfo(
        val __typename: String,
        val thumbnailCropInfo: ThumbnailCropInfo
    )

    data class CropInfoRef(
        val __typename: String,
        val thumbnailCropInfo: ThumbnailCropInfo
    )

    data class Picture(
        val contentType: String,
        val cropInfo: List<CropInfoRef?>
    )
}
