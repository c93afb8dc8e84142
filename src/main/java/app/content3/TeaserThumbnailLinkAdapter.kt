/*
 * Decodes a teaser's thumbnail link, reading its image fragment only when the linked object is a
 * CoremediaImage. fromJson finds __typename and tests it with possibleTypes. On a match it rewinds
 * so ThumbnailImageAdapter reads the whole object. toJson writes __typename, and writes the image
 * fields only when an image is present.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object TeaserThumbnailLinkAdapter : Adapter<Teaser.ThumbnailLink> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Teaser.ThumbnailLink {
        var _typename: String? = null
        var _thumbnailImage: ThumbnailImage? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename the type test cannot run, so decoding stops with
        // IllegalStateException.
        if (_typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // The image fragment is only read when the object is a CoremediaImage
        val condition0 = possibleTypes("CoremediaImage")
        // Example: "CoremediaImage" gives a ThumbnailLink with thumbnailImage filled, while any
        // other type name returns one with thumbnailImage null.
        if (condition0.evaluate(customScalarAdapters.adapterContext.variables(), _typename,
            customScalarAdapters.adapterContext, null)) {
            // Rereads the object from its first field so ThumbnailImageAdapter sees every field.
            reader.rewind()
            _thumbnailImage = ThumbnailImageAdapter.fromJson(reader, customScalarAdapters)
        }
        return Teaser.ThumbnailLink(
            __typename = _typename,
            thumbnailImage = _thumbnailImage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Teaser.ThumbnailLink) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A link without an image is written as an object holding only __typename.
        if (value.thumbnailImage != null) {
            ThumbnailImageAdapter.toJson(writer, customScalarAdapters, value.thumbnailImage)
        }
    }
}
