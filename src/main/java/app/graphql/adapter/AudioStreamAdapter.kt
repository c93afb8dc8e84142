/*
 * Converts the AudioStream object of PapiServicePlaybackQuery between JSON and its model. Both
 * "type" and "url" are optional strings: fromJson fills whichever keys appear, and toJson writes
 * both keys back in a fixed order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.PapiServicePlaybackQuery

object AudioStreamAdapter : Adapter<PapiServicePlaybackQuery.AudioStream> {
  val RESPONSE_NAMES: List<String> = listOf("type", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PapiServicePlaybackQuery.AudioStream {
    var type: String? = null
    var url: String? = null
    // Keys are matched by name, so their order in the JSON does not matter. A repeated key
    // overwrites the earlier value, and the loop stops on any result other than index 0 or 1.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing or null key leaves its field null, so this never throws over absent data.
    return PapiServicePlaybackQuery.AudioStream(type, url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PapiServicePlaybackQuery.AudioStream
  ) {
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
