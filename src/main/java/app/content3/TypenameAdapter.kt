package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

internal object TypenameAdapter: b_2<OnAudio.Rendition> {

    val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun b(reader: f_2, customScalarAdapters: z_2): OnAudio.Rendition {

        var typename: String? = null

        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> typename =
                    d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from the start
        reader.j()
        val rendition = RenditionAdapter.b(reader, customScalarAdapters)

        return OnAudio.Rendition(
            typename!!,
            rendition
        )

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: OnAudio.Rendition) {

        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)
        RenditionAdapter.a(writer, customScalarAdapters, value.renditions)

    }
}
