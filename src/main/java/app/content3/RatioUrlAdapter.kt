package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object RatioUrlAdapter : b_2<CropInfo.CropValue> {
    val RESPONSE_NAMES = listOf("ratio", "url")

    /**
     * Missing ratio or url stays null; nothing here throws for an absent field.
     */
    override fun b(
        reader: f_2,
        customScalarAdapters: z_2
    ): CropInfo.CropValue {
        var ratio: String? = null
        var url: String? = null

        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> ratio = d_2.i.b(reader, customScalarAdapters)
                1 -> url = d_2.i.b(reader, customScalarAdapters)
                else -> break
            }
        }

        return CropInfo.CropValue(
            ratio = ratio,
            url = url
        )
    }

    /**
     * Both names are always written, even when their value is null.
     */
    override fun a(
        writer: g_2,
        customScalarAdapters: z_2,
        value: CropInfo.CropValue
    ) {
        writer.name("ratio")
        d_2.i.a(writer, customScalarAdapters, value.ratio)

        writer.name("url")
        d_2.i.a(writer, customScalarAdapters, value.url)
    }
}
