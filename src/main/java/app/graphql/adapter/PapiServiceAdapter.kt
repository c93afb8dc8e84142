package app.graphql.adapter

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import queries.PapiServicePlaybackQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object PapiServiceAdapter : Adapter<PapiServicePlaybackQuery.Data> {
    /**
     * Index 0 maps to the PapiService branch. Any other result ends the read loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "PapiService",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PapiServicePlaybackQuery.Data {
        var papiService: PapiServicePlaybackQuery.PapiService? = null

        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> papiService = Adapters.b(Adapters.d(WebpageAdapter, false, 1, null)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing PapiService gives Data with a null service. WebpageAdapter enforces the
        // required fields inside it.
        return PapiServicePlaybackQuery.Data(
            papiService = papiService
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PapiServicePlaybackQuery.Data
    ) {
        writer.name("PapiService")
        Adapters.b(Adapters.d(WebpageAdapter, false, 1, null)).toJson(writer, customScalarAdapters, value.papiService)
    }
}
