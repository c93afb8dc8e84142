/*
 * Converts an Images value to and from JSON. fromJson reads __typename, contentType and an
 * optional picture by name, then rewinds the reader twice so that ThumbnailCropAdapter and
 * FeatureCropAdapter each parse the same object as a whole. toJson writes the three named fields
 * and then both fragments' output into the same object. The picture goes through
 * ImagesPictureAdapter, which repeats this rewind pattern one level down.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object ImagesAdapter : Adapter<Images> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Images {

        var typename: String? = null
        var contentType: String? = null
        var picture: Images.Picture? = null
        var thumbnailCrop: ThumbnailCrop? = null
        var featureCrop: FeatureCrop? = null

        while (true) {

            // Any result other than 0, 1 or 2 ends name matching and starts the fragment path, so
            // every field after that point is read only by the fragment adapters.
            when (reader.selectName(RESPONSE_FIELDS)) {

                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)

                // obj(true) buffers the nested picture object so that ImagesPictureAdapter can
                // rewind within it, and nullable() leaves picture null when the JSON value is
                // null.
                2 -> picture = ImagesPictureAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                else -> {
                    // the fragment adapters read the same object again from its start
                    reader.rewind()
                    thumbnailCrop = ThumbnailCropAdapter.fromJson(reader, customScalarAdapters)
                    reader.rewind()
                    featureCrop = FeatureCropAdapter.fromJson(reader, customScalarAdapters)
                    // A missing __typename, contentType or fragment result throws
                    // NullPointerException at !!, while picture alone may stay null.
                    return Images(
                        __typename = typename!!,
                        contentType = contentType!!,
                        picture = picture,
                        thumbnailCrop = thumbnailCrop!!,
                        featureCrop = featureCrop!!
                    )
                }

            }

        }

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Images) {

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("picture")
        ImagesPictureAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.picture)

        // No name call comes before the fragments, so their fields land in the object already open
        // for Images.
        ThumbnailCropAdapter.toJson(writer, customScalarAdapters, value.thumbnailCrop)

        FeatureCropAdapter.toJson(writer, customScalarAdapters, value.featureCrop)

    }

    /**
     * The when branches 0, 1 and 2 in fromJson follow this order, so reordering the list alone would
     * store values in the wrong variables.
     */
    val RESPONSE_FIELDS = listOf(
        "__typename",
        "contentType",
        "picture"
    )

}
