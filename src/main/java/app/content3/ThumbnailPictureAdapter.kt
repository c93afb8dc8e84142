/*
 * Decodes and encodes a Thumbnail picture, which has a required content type and a required list
 * of crop entries. Crop entries are delegated to ThumbnailCropInfo1Adapter, and any entry in the
 * list may be null. fromJson and toJson use the same adapter chain.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


internal object ThumbnailPictureAdapter: Adapter<Thumbnail.Picture> {

    /**
     * selectName returns 0 for "contentType" and 1 for "cropInfo", which the when branches below
     * rely on.
     */
    val RESPONSE_NAMES = listOf(
        "contentType",
        "cropInfo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Thumbnail.Picture {

        var contentType: String? = null
        var cropInfo: List<Thumbnail.CropInfo1?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contentType =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each crop entry before ThumbnailCropInfo1Adapter reads it. The
                // list itself must be present, but its elements may be null.
                1 -> cropInfo =
                    ThumbnailCropInfo1Adapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either key was missing, the matching !! throws a NullPointerException.
        return Thumbnail.Picture(
            contentType = contentType!!,
            cropInfo = cropInfo!!
        )

    }

    /**
     * Keys are written in the same order as RESPONSE_NAMES, into an object the caller has already
     * opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Thumbnail.Picture) {

        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("cropInfo")
        ThumbnailCropInfo1Adapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.cropInfo)
    }
}
