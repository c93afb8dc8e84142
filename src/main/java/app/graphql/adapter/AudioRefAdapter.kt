package app.graphql.adapter

import app.content3.JustInArticleAdapter
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetAudioQuery

/**
 * Maps an audio field as its __typename followed by the JustInArticleAdapter fragment, which is
 * read from the same object.
 */
object AudioRefAdapter : b_2<GetAudioQuery.AudioField> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: z_2): GetAudioQuery.AudioField {
        var typename: String? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind so the fragment adapter reads the same object
        reader.j()
        // Runs for every audio field, whatever the typename, because no type check comes before
        // it.
        val onAudio = JustInArticleAdapter.b(reader, customScalarAdapters)
        // The typename!! throws a NullPointerException if the loop never read __typename.
        return GetAudioQuery.AudioField(
                typename!!,
                onAudio
        )
    }

    /**
     * Writes in read order: __typename, then the fragment fields from value.audio.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: GetAudioQuery.AudioField) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)

        JustInArticleAdapter.a(writer, customScalarAdapters, value.audio)
    }
}
