package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object VideoVariantAdapter : b_2<VideoRendition> {

    /**
     * All four fields are optional. Any that never arrive stay null, and the first branch number
     * outside 0 to 3 returns what was read.
     */
    override fun b(reader: f_2, customScalarAdapters: z_2): VideoRendition {

        var bitrate: Int? = null
        var height: Int? = null
        var url: String? = null
        var width: Int? = null

        while (true) {

            when (reader.K1(RESPONSE_FIELDS)) {

                0 -> bitrate = d_2.k.b(reader, customScalarAdapters)

                1 -> height = d_2.k.b(reader, customScalarAdapters)

                2 -> url = d_2.i.b(reader, customScalarAdapters)

                3 -> width = d_2.k.b(reader, customScalarAdapters)

                else -> return VideoRendition(
                    bitrate = bitrate,
                    height = height,
                    url = url,
                    width = width
                )

            }

        }

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: VideoRendition) {

        writer.name("bitrate")
        d_2.k.a(writer, customScalarAdapters, value.bitrate)
        writer.name("height")
        d_2.k.a(writer, customScalarAdapters, value.height)
        writer.name("url")
        d_2.i.a(writer, customScalarAdapters, value.url)
        writer.name("width")
        d_2.k.a(writer, customScalarAdapters, value.width)

    }

    /**
     * The when branches 0 to 3 in b follow this order.
     */
    val RESPONSE_FIELDS = listOf(
        "bitrate",
        "height",
        "url",
        "width"
    )

}
