/*
 * Reads and writes the top-level data of the audio query, whose single field CoremediaAudio is
 * delegated to AudioRefAdapter wrapped as a nullable object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetAudioQuery

object AudioItemAdapter : Adapter<GetAudioQuery.AudioQueryData> {

    val RESPONSE_NAMES = listOf("CoremediaAudio")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioQuery.AudioQueryData {
        var coremediaAudio: GetAudioQuery.AudioField? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object, which AudioRefAdapter needs because it
                // rewinds the reader; a JSON null gives a null field, and a missing key also
                // leaves it null.
                0 -> coremediaAudio = AudioRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetAudioQuery.AudioQueryData(
                coremediaAudio
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAudioQuery.AudioQueryData) {
        writer.name("CoremediaAudio")
        // Wraps AudioRefAdapter exactly as fromJson does, so both directions agree.
        AudioRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coremediaAudio)
    }
}
