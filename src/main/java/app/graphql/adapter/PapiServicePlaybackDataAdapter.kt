/*
 * Reads and writes the top-level data of the playback query, whose only field is the PapiService
 * object. fromJson loops over the response keys, passes the PapiService value to
 * PapiServiceAdapter and returns Data even when the key is absent. toJson writes the key back with
 * the same adapter chain, so a null service becomes JSON null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.PapiServicePlaybackQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object PapiServicePlaybackDataAdapter : Adapter<PapiServicePlaybackQuery.Data> {
    /**
     * Index 0 maps to the PapiService branch. Any other result ends the read loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "PapiService",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PapiServicePlaybackQuery.Data {
        var papiService: PapiServicePlaybackQuery.PapiService? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null through as null before obj() would try to open an
                // object.
                0 -> papiService = PapiServiceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing PapiService gives Data with a null service. PapiServiceAdapter enforces the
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
        // This name must stay identical to the entry in RESPONSE_NAMES, including the capital P,
        // or written data could not be read back.
        writer.name("PapiService")
        PapiServiceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.papiService)
    }
}
