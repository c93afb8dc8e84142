/*
 * Converts between a key/value JSON object and ThumbnailCrop.Thumb. The key is read and written as
 * a nullable string. The value is a list whose entries may be null, and any other entry is an
 * object handled by ThumbnailCropValueAdapter.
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


object ThumbnailCropThumbAdapter : Adapter<ThumbnailCrop.Thumb> {
  public val RESPONSE_NAMES: List<String> = listOf("key", "value")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailCrop.Thumb {
    var key: String? = null
    var value: List<ThumbnailCrop.Value?>? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() wraps the element adapter for objects, nullable() lets each entry be null, and
        // list() reads the JSON array of them.
        1 -> value = ThumbnailCropValueAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // value!! throws a NullPointerException when the value field was absent, while a missing key
    // simply stays null.
    return ThumbnailCrop.Thumb(key, value!!)
  }

  override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ThumbnailCrop.Thumb) {
    writer.name("key")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    // Fields are written in the same order as RESPONSE_NAMES lists them.
    ThumbnailCropValueAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.value)
  }
}
