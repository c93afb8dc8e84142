/*
 * Reads and writes the teaser text of a topic article, a single optional plainText string.
 * fromJson scans the object for plainText and leaves it null when absent. toJson always writes the
 * name, with a JSON null if there is no text.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TopicArticleTeaserTextAdapter : Adapter<TopicArticle.TopicArticleTeaserText> {
    val RESPONSE_NAMES = listOf(
        "plainText"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicArticle.TopicArticleTeaserText {
        var _plainText: String? = null
        // Any selectName result other than 0 ends the loop, which includes reaching the end of the
        // object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _plainText = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return TopicArticle.TopicArticleTeaserText(
            plainText = _plainText
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicArticle.TopicArticleTeaserText) {
        writer.name("plainText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plainText)
    }
}
