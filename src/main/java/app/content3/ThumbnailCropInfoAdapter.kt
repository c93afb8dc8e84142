/*
 * Converts ThumbnailCropInfo, a key string plus a list of ratio and url entries, to and from JSON,
 * with ThumbnailCropInfoValueAdapter handling each entry of the list. key may be absent or null
 * while the value list is required. toJson always writes both names, so reading its output gives
 * back the same object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ThumbnailCropInfoAdapter : Adapter<ThumbnailCropInfo> {
  /**
   * In the when below, index 0 is key and index 1 is value, so the entries here must not be
   * reordered on their own.
   */
  val RESPONSE_NAMES: List<String> = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailCropInfo {
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var key: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var value: List<ThumbnailCropInfo.Value?>? = null
    while (true) {
    when (reader.selectName(RESPONSE_NAMES)) {
      0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      // The list is required but its elements may be null; ThumbnailCropInfoValueAdapter is wrapped in obj()
      // without buffering.
      1 -> value = ThumbnailCropInfoValueAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
      else -> break
    }
    }
    // A missing key gives null, but a missing value throws NullPointerException here.
    return ThumbnailCropInfo(
      key = key,
      value = value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThumbnailCropInfo) {
    writer.name("key")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    // value.value is the list field of the ThumbnailCropInfo passed in as value, not the parameter
    // itself.
    writer.name("value")
    ThumbnailCropInfoValueAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.value)
  }
}
