/*
 * Converts a teaser-text JSON object to and from JustInArticle.TeaserText. fromJson keeps the one
 * recognized key in a local through a selectName loop, and toJson writes it back under the same
 * name.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * plainText is optional. A missing key and a JSON null both give null, and toJson then writes an
 * explicit null.
 */
object JustInArticleTeaserTextAdapter : Adapter<JustInArticle.TeaserText> {

    val RESPONSE_NAMES = listOf("plainText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JustInArticle.TeaserText {
        var plainText: String? = null

        while (true) {
            // selectName gives 0 for plainText. Any other result, including the object's end,
            // stops the loop, and a repeated key keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> plainText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return JustInArticle.TeaserText(
            plainText = plainText
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JustInArticle.TeaserText) {
        writer.name("plainText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plainText)
    }
}
