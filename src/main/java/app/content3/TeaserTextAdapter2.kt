package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object TeaserTextAdapter2 : b_2<TopicVideo.TeaserText> {
    val RESPONSE_NAMES = listOf("plainText")

    override fun b(reader: f_2, customScalarAdapters: z_2): TopicVideo.TeaserText {
        var plainText: String? = null
        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                // d_2.i accepts a null string, so a missing plainText is not an error.
                0 -> plainText = d_2.i.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // When plainText is absent the result holds null instead of failing.
        return TopicVideo.TeaserText(
            plainText = plainText
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: TopicVideo.TeaserText) {
        writer.name("plainText")
        d_2.i.a(writer, customScalarAdapters, value.plainText)
    }
}
