/*
 * Converts between a JSON object with a single teaserTitle field and a Topic, reading and writing
 * that field as a nullable string.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object TeaserTitleAdapter : Adapter<Topic> {
  public val RESPONSE_NAMES: List<String> = listOf("teaserTitle")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Topic {
    var teaserTitle: String? = null

    while(true) {
      // selectName gives the index of a name found in RESPONSE_NAMES, so 0 means teaserTitle; any
      // other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If teaserTitle never appears, the variable stays null and the Topic holds null.
    return Topic(teaserTitle)
  }

  override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Topic) {
    writer.name("teaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
  }
}
