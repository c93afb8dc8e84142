/*
 * Converts the teaser text object, which holds one nullable plainText string, to and from
 * OnTeasable.TeaserText in a single pass.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


/**
 * Reads one optional plainText field. An absent field yields a TeaserText with null text rather
 * than an error.
 */
object OnTeasableTeaserTextAdapter : Adapter<OnTeasable.TeaserText> {
  val FIELD_NAMES: List<String> = listOf("plainText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnTeasable.TeaserText {
    var plainText_value: String? = null
    while(true) {
      // Index 0 is plainText. Any other result ends the loop, and a repeated plainText keeps the
      // last value read.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> plainText_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnTeasable.TeaserText(
      plainText = plainText_value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnTeasable.TeaserText) {
    // The key is written even when the text is null, as a JSON null value.
    writer.name("plainText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.plainText)
  }
}
