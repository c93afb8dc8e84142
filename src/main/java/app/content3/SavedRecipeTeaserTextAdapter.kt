/*
 * Converts the teaser text of a saved recipe between JSON and SavedRecipe.TeaserText, which holds
 * one optional string. fromJson only matches field names and leaves the object's braces to the
 * caller, and toJson likewise writes just the name and value into an object that is already open.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * plainText is optional. An absent key or a JSON null yields null, and toJson writes that null
 * explicitly.
 */
object SavedRecipeTeaserTextAdapter : Adapter<SavedRecipe.TeaserText> {

    val RESPONSE_NAMES = listOf("plainText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedRecipe.TeaserText {
        var plainText: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If plainText appears twice, the later value overwrites the earlier one.
                0 -> plainText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SavedRecipe.TeaserText(
            plainText = plainText
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavedRecipe.TeaserText) {
        writer.name("plainText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plainText)
    }
}
