/*
 * Holds the Thumbnail fragment's data: content type, alt text, a list of possibly null crop
 * entries and an optional picture with its own crop list.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment
import app.content3.CropInfo as CropInfoItem


data class Thumbnail(val contentType: String,
                     val cropInfo: List<CropInfo?>,
                     val picture: Picture?,
                     val alt: String?) : Fragment.Data
{
    data class Picture(val contentType: String, val cropInfo: List<CropInfo1?>)

    data class CropInfo1(val __typename: String, val cropInfo: CropInfoItem)

    data class CropInfo(val __typename: String, val cropInfo: CropInfoItem)
}
