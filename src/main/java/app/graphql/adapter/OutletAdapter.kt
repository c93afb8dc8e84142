/*
 * Maps an outlet of the playback query to and from JSON, where the outlet carries only its list of
 * audio streams. fromJson reads keys until selectName finds no more "audioStreams", hands the list
 * to AudioStreamAdapter and then requires that the list was present. toJson writes the list back
 * through the identical adapter chain.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.PapiServicePlaybackQuery
import queries.PapiServicePlaybackQuery.AudioStream

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object OutletAdapter : Adapter<PapiServicePlaybackQuery.Outlet> {
    /**
     * Only position 0 is handled. Anything else ends the read loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "audioStreams",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PapiServicePlaybackQuery.Outlet {
        var audioStreams: List<AudioStream?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain works inside out: obj() reads each stream object, nullable() allows a
                // null entry and list() reads the JSON array, so [null, {...}] keeps a null at
                // position 0. An empty array gives an empty list, which passes the later !! check.
                0 -> audioStreams = AudioStreamAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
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
        AudioStreamAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.audioStreams)
    }
}
