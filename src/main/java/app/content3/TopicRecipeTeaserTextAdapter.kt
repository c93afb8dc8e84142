/*
 * Maps TopicRecipe.TeaserText to and from a JSON object with one optional string, plainText.
 * fromJson keeps the last plainText it sees. toJson always writes the field, as null when it is
 * empty.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TopicRecipeTeaserTextAdapter : Adapter<TopicRecipe.TeaserText> {
  val RESPONSE_NAMES: List<String> = listOf("plainText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicRecipe.TeaserText {
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var plainText: String? = null
    // The loop ends on any result other than index 0.
    while (true) {
    when (reader.selectName(RESPONSE_NAMES)) {
      0 -> plainText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
    }

    // When plainText is missing or JSON null, the result holds null and no error is raised.
    return TopicRecipe.TeaserText(
      plainText = plainText
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicRecipe.TeaserText) {
    writer.name("plainText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.plainText)
  }
}
