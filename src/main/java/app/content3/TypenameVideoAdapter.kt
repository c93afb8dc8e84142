package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object TypenameVideoAdapter : b_2<ThumbnailImage.CropInfoRef> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: z_2): ThumbnailImage.CropInfoRef {
        var typename: String? = null
        while (true) {
            // Only index 0 is handled; anything else stops the loop.
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // read the fragment fields from the start of the object
        reader.j()
        val thumbnailCropInfo = KeyValueAdapter4.b(reader, customScalarAdapters)
        // typename!! throws if __typename never appeared in the response.
        return ThumbnailImage.CropInfoRef(
            typename = typename!!,
            thumbnailCropInfo = thumbnailCropInfo
        )
    }

    /**
     * The crop info fields are written right after __typename, mirroring the read order.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: ThumbnailImage.CropInfoRef) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)
        KeyValueAdapter4.a(writer, customScalarAdapters, value.thumbnailCropInfo)
    }
}
