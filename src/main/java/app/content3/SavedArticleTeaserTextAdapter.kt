/*
 * Converts a teaser text object with one optional plainText string between JSON and
 * SavedArticle.TeaserText.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object SavedArticleTeaserTextAdapter : Adapter<SavedArticle.TeaserText> {
  public val RESPONSE_NAMES: List<String> = listOf("plainText")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SavedArticle.TeaserText {
    var plainText: String? = null

    // Reads while the next match is plainText, index 0; if it never appears, TeaserText holds
    // null.
    while(reader.selectName(RESPONSE_NAMES) == 0) {
      // If plainText appears twice, the later value overwrites the earlier one. An explicit JSON
      // null also gives null.
      plainText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
    }
    return SavedArticle.TeaserText(plainText)
  }

  override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: SavedArticle.TeaserText) {
    // plainText is always written, as JSON null when absent, so fromJson reads it back unchanged.
    writer.name("plainText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.plainText)
  }
}
