/*
 * Maps ThumbnailCropInfo.Value to and from an object with two optional string keys, ratio and url.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ThumbnailCropInfoValueAdapter : Adapter<ThumbnailCropInfo.Value> {

    val RESPONSE_NAMES = listOf("ratio", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailCropInfo.Value {
        var ratio: String? = null
        var url: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ratio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are nullable, so an absent key or a JSON null simply yields null, and
        // nothing here throws for a missing value.
        return ThumbnailCropInfo.Value(
            ratio = ratio,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThumbnailCropInfo.Value) {
        // Both keys are always written, with NullableStringAdapter emitting JSON null for a null
        // field. A value read from an object that lacks url therefore comes back with "url": null.
        writer.name("ratio")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ratio)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
