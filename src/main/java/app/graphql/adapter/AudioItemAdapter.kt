package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetAudioQuery

/**
 * Root data of GetAudioQuery: one CoremediaAudio field handled by AudioRefAdapter.
 */
object AudioItemAdapter : b_2<GetAudioQuery.Data> {

    val RESPONSE_NAMES = listOf("CoremediaAudio")

    override fun b(reader: f_2, customScalarAdapters: z_2): GetAudioQuery.Data {
        var coremediaAudio: GetAudioQuery.AudioField? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> coremediaAudio = d_2.b(d_2.c(AudioRefAdapter, true)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // If CoremediaAudio is absent, coremediaAudio stays null without error.
        return GetAudioQuery.Data(
                coremediaAudio
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: GetAudioQuery.Data) {
        writer.name("CoremediaAudio")
        // Wraps AudioRefAdapter exactly as b does, so both directions agree.
        d_2.b(d_2.c(AudioRefAdapter, true)).a(writer, customScalarAdapters, value.coremediaAudio)
    }
}
