/*
 * Immutable Apollo fragment data pairing a key with nullable ratio-to-URL crops.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class CropInfo(
    val key: String?,
    val value: List<CropValue?>
) : Fragment.Data {
    data class CropValue(
        val ratio: String?,
        val url: String?,
    )
}
