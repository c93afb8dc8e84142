/*
 * Converts an audio field in two passes over one JSON object: first only __typename is picked out,
 * then the reader is rewound and AudioAdapter parses the whole object into the audio part. Writing
 * mirrors this, with __typename first and AudioAdapter adding its fields beside it.
 */
package app.graphql.adapter

import app.content3.AudioAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetAudioQuery

/**
 * Maps an audio field as its __typename followed by the AudioAdapter fragment, which is
 * read from the same object.
 */
object AudioRefAdapter : Adapter<GetAudioQuery.AudioField> {

    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Relies on reader.rewind(), which is why AudioItemAdapter wraps this adapter with obj(true);
     * other keys are left for AudioAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioQuery.AudioField {
        var typename: String? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind so the fragment adapter reads the same object
        reader.rewind()
        val onAudio = AudioAdapter.fromJson(reader, customScalarAdapters)
        // If __typename was absent, typename!! throws NullPointerException, but only after
        // AudioAdapter has already read the object.
        return GetAudioQuery.AudioField(
                typename!!,
                onAudio
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAudioQuery.AudioField) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        AudioAdapter.toJson(writer, customScalarAdapters, value.audio)
    }
}
