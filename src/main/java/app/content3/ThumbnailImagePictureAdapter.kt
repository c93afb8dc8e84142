/*
 * Reads and writes ThumbnailImage.Picture, made of a required content type and a required list of
 * crop references whose elements may be null. Both fields are collected by name in any order, then
 * asserted non-null before construction; toJson writes contentType before cropInfo.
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


object ThumbnailImagePictureAdapter : Adapter<ThumbnailImage.Picture> {
    /**
     * Positions here give the case numbers in fromJson: contentType is 0 and cropInfo is 1.
     */
    val RESPONSE_NAMES = listOf("contentType", "cropInfo")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThumbnailImage.Picture {
        var contentType: String? = null
        var cropInfo: List<ThumbnailImage.CropInfoRef?>? = null


        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each list entry may be null; entries are decoded by ThumbnailImageCropInfoRefAdapter rather
                // than as plain strings.
                1 -> cropInfo = ThumbnailImageCropInfoRefAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // An empty cropInfo array passes the !! check; only a missing field fails.
        return ThumbnailImage.Picture(
            contentType = contentType!!,
            cropInfo = cropInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThumbnailImage.Picture) {
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("cropInfo")
        // The wrappers match those in fromJson, so the written array has the same shape the reader
        // expects.
        ThumbnailImageCropInfoRefAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.cropInfo)
    }
}
