package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object ValueListAdapter3 : b_2<CropInfo> {
    val RESPONSE_NAMES = listOf("value")

    override fun b(reader: f_2, customScalarAdapters: z_2): CropInfo {
        var value: List<String>? = null
        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                // Items go through UrlAdapter2 inside three wrappers; writing must use the same
                // chain.
                0 -> value = d_2.a(d_2.b(d_2.d(UrlAdapter2))).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws if no value field was read.
        return CropInfo(
            value = value!!
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: CropInfo) {
        writer.name("value")
        d_2.a(d_2.b(d_2.d(UrlAdapter2))).a(writer, customScalarAdapters, value.value)
    }
}
