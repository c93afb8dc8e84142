/*
 * Reads and writes one crop entry: its __typename plus a ThumbnailCropInfo fragment taken from the
 * same JSON object. fromJson reads __typename first and then rewinds so ThumbnailCropInfoAdapter
 * can parse the object from its start; toJson writes __typename and lets the fragment adapter add
 * its fields.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ThumbnailImageCropInfoAdapter : Adapter<ThumbnailImage.CropInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailImage.CropInfo {
        var __typename: kotlin.String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment reads its fields from the same object, so start over.
        reader.rewind()
        val thumbnailCropInfo = ThumbnailCropInfoAdapter.fromJson(reader, customScalarAdapters)
        // A missing or null __typename makes !! throw.
        return ThumbnailImage.CropInfo(
            __typename = __typename!!,
            thumbnailCropInfo = thumbnailCropInfo
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThumbnailImage.CropInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ThumbnailCropInfoAdapter.toJson(writer, customScalarAdapters, value.thumbnailCropInfo)
    }

    /**
     * Declared after the methods, yet set when the object is initialized, before either method can
     * run.
     */
    val FIELD_NAMES = listOf("__typename")
}
