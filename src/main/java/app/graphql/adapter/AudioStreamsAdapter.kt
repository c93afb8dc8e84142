package app.graphql.adapter

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import queries.Link
import queries.PapiServicePlaybackQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object AudioStreamsAdapter : Adapter<PapiServicePlaybackQuery.Outlet> {
    /**
     * Only position 0 is handled. Anything else ends the read loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "audioStreams",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PapiServicePlaybackQuery.Outlet {
        var audioStreams: List<Link>? = null

        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> audioStreams = Adapters.a(
                    Adapters.b(
                        Adapters.d(LinkAdapter, false, 1, null)
                    )
                ).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // audioStreams is required, so an Outlet without it throws NullPointerException here.
        return PapiServicePlaybackQuery.Outlet(
            audioStreams = audioStreams!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PapiServicePlaybackQuery.Outlet
    ) {
        // Uses the same adapter chain as fromJson, so change the two together.
        writer.name("audioStreams")
        Adapters.a(
            Adapters.b(
                Adapters.d(LinkAdapter, false, 1, null)
            )
        ).toJson(writer, customScalarAdapters, value.audioStreams)
    }
}
