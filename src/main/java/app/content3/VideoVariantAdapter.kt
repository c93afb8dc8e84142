/*
 * Converts VideoRendition, a flat object of four nullable fields, to and from JSON with no
 * fragments or rewinds. fromJson fills bitrate, height, url and width by name, and toJson always
 * writes all four names.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object VideoVariantAdapter : Adapter<VideoRendition> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoRendition {

        var bitrate: Int? = null
        var height: Int? = null
        var url: String? = null
        var width: Int? = null

        while (true) {

            // A name outside the list, or the end of the object, returns the value built so far,
            // so every field not yet seen stays null.
            when (reader.selectName(RESPONSE_FIELDS)) {

                // The nullable adapters accept JSON null, so for example {"bitrate": null,
                // "width": 640} yields bitrate null, width 640 and null for the other two.
                0 -> bitrate = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                1 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                3 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                else -> return VideoRendition(
                    bitrate = bitrate,
                    height = height,
                    url = url,
                    width = width
                )

            }

        }

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoRendition) {

        // Null values are written as JSON null rather than left out, so the output always carries
        // the four names in this order.
        writer.name("bitrate")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.bitrate)
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

    }

    /**
     * The when branches 0 to 3 in fromJson follow this order.
     */
    val RESPONSE_FIELDS = listOf(
        "bitrate",
        "height",
        "url",
        "width"
    )

}
