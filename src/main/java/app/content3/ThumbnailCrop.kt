package app.content3

/**
 * The thumb list is never null, but each key and url may be.
 */
data class ThumbnailCrop(
        val thumb: List<Thumb>
) : jn.f0_2.a_2 {

    data class Thumb(

            val key: String?,
            val value: List<Value>
    )

    data class Value(

            val url: String?
    )

}
