/*
 * Converts a ThumbnailCrop.Value to and from a one-key JSON object; ThumbnailCropThumbAdapter uses
 * it for each entry of its value list.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


/**
 * Reads a single optional url. A missing field gives a Value with a null url, not an error.
 */
object ThumbnailCropValueAdapter : Adapter<ThumbnailCrop.Value> {
  /**
   * Branch 0 in fromJson relies on url being at position 0 here.
   */
  val FIELD_NAMES: List<String> = listOf("url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ThumbnailCrop.Value {
    var url_value: String? = null
    // Any selectName result other than 0 ends the loop; a repeated url key keeps the last value.
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> url_value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ThumbnailCrop.Value(
      url = url_value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThumbnailCrop.Value) {
    // The key is always written, so a null url becomes JSON null.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
