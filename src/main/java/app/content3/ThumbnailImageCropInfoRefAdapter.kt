/*
 * Converts the crop info reference of a thumbnail image between JSON and
 * ThumbnailImage.CropInfoRef. fromJson scans the object for __typename, rewinds, and lets
 * ThumbnailCropInfoAdapter read the crop fields from that same object. toJson writes __typename
 * and then the crop fields into one object that the caller opens and closes, so both adapters must
 * run in that order against the same writer.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object ThumbnailImageCropInfoRefAdapter : Adapter<ThumbnailImage.CropInfoRef> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailImage.CropInfoRef {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // read the fragment fields from the start of the object
        reader.rewind()
        val thumbnailCropInfo = ThumbnailCropInfoAdapter.fromJson(reader, customScalarAdapters)
        // The !! makes __typename required, so an object without it throws a NullPointerException.
        return ThumbnailImage.CropInfoRef(
            __typename = typename!!,
            thumbnailCropInfo = thumbnailCropInfo
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThumbnailImage.CropInfoRef) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ThumbnailCropInfoAdapter.toJson(writer, customScalarAdapters, value.thumbnailCropInfo)
    }
}
