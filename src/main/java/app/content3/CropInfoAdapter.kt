/*
 * Converts CropInfo to and from JSON: a nullable key string plus a required array of crop values
 * whose elements may be null. fromJson collects both fields in any order, and toJson writes them
 * back as key and then value.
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


object CropInfoAdapter : Adapter<CropInfo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CropInfo {
    var key: String? = null
    var value: List<CropInfo.CropValue?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The list itself is required; individual null entries are kept as null in the result.
        1 -> value = CropInfoCropValueAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing value field makes value!! throw, while a missing key simply stays null.
    return CropInfo(
      key = key,
      value = value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CropInfo) {
    writer.name("key")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    CropInfoCropValueAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.value)
  }

  /**
   * Indexes 0 and 1 here are the case numbers used in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("key",
      "value")
}
