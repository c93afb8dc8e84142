/*
 * Converts a teaser text object with a single nullable plainText field between JSON and
 * TopicVideo.TeaserText.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object TopicVideoTeaserTextAdapter : Adapter<TopicVideo.TeaserText> {
    val RESPONSE_NAMES = listOf("plainText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicVideo.TeaserText {
        var plainText: String? = null
        // Fields are read until selectName returns anything other than 0, the index of plainText;
        // if that field never appears, plainText stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts a null string, so a missing plainText is not an error.
                0 -> plainText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TopicVideo.TeaserText(
            plainText = plainText
        )
    }

    /**
     * The plainText name is always written, with a JSON null when the value is null, inside an
     * object opened by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicVideo.TeaserText) {
        writer.name("plainText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plainText)
    }
}
