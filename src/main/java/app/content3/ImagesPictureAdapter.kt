/*
 * Converts Images.Picture to and from JSON. It matches only __typename by name and reads the rest
 * of the object twice after rewinding, once through ThumbnailCropAdapter and once through
 * FeatureCropAdapter. toJson writes __typename and then lets both fragment adapters append their
 * fields to the same object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object ImagesPictureAdapter : Adapter<Images.Picture> {

    /**
     * Unlike ImagesAdapter, the loop breaks out first and the fragments are read after it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Images.Picture {

        var typename: String? = null
        var thumbnailCrop: ThumbnailCrop? = null
        var featureCrop: FeatureCrop? = null

        while (true) {

            // The first name other than __typename, or the end of the object, leaves the loop.
            when (reader.selectName(RESPONSE_FIELDS)) {

                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break

            }

        }

        // the fragment adapters read the same object again from its start
        reader.rewind()
        thumbnailCrop = ThumbnailCropAdapter.fromJson(reader, customScalarAdapters)

        reader.rewind()
        featureCrop = FeatureCropAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename or a null fragment result throws NullPointerException at !!.
        return Images.Picture(typename!!, thumbnailCrop!!, featureCrop!!)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Images.Picture) {

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ThumbnailCropAdapter.toJson(writer, customScalarAdapters, value.thumbnailCrop)

        FeatureCropAdapter.toJson(writer, customScalarAdapters, value.featureCrop)

    }

    val RESPONSE_FIELDS = listOf("__typename")

}
