/*
 * Holds thumbnail crops: each Thumb pairs a key with a list of Value URLs.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class ThumbnailCrop(
        val thumb: List<Thumb?>
) : Fragment.Data {

    data class Thumb(

            val key: String?,
            val value: List<Value?>
    )

    data class Value(

            val url: String?
    )

}
