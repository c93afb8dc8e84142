/*
 * Reads and writes the TeaserText nested in TopicAudio: fromJson keeps the last plainText value
 * seen in the object, and toJson always emits that one field.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object TopicAudioTeaserTextAdapter : Adapter<TopicAudio.TeaserText> {

    val RESPONSE_NAMES = listOf("plainText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicAudio.TeaserText {
        // Stays null when plainText is missing, so an absent field and a JSON null give the same
        // result.
        var plainText: String? = null

        // reads fields until none of RESPONSE_NAMES is left
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> plainText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return TopicAudio.TeaserText(plainText)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicAudio.TeaserText) {
        // A null plainText is still written, as a JSON null rather than being left out.
        writer.name("plainText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plainText)
    }
}
