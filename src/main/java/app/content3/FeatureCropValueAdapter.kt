/*
 * Converts a FeatureCrop.Value, which holds a single optional url, to and from JSON.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


/**
 * [Adapter] implementation for [FeatureCrop.Value]
 */
object FeatureCropValueAdapter : Adapter<FeatureCrop.Value> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeatureCrop.Value {
    var _url: String? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        // A missing or null "url" leaves the field null, and no other key sets anything.
        0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FeatureCrop.Value(
        url = _url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FeatureCrop.Value
  ) {
    // The "url" key is always written, as JSON null when the value has no url.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  val FIELD_NAMES = listOf(
    "url"
  )
}
