package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object PlainTextAdapter2 : b_2<TopicAudio.TeaserText> {

    val RESPONSE_NAMES = listOf("plainText")

    override fun b(reader: f_2, customScalarAdapters: z_2): TopicAudio.TeaserText {
        var plainText: String? = null

        // reads fields until none of RESPONSE_NAMES is left
        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                // Index 0 is plainText, the only entry in RESPONSE_NAMES.
                0 -> plainText = d_2.i.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // No !! here: a missing plainText yields a TeaserText holding null.
        return TopicAudio.TeaserText(plainText)
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: TopicAudio.TeaserText) {
        writer.name("plainText")
        d_2.i.a(writer, customScalarAdapters, value.plainText)
    }
}
