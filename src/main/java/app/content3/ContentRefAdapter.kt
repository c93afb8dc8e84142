/*
 * Converts Video.Rendition to and from JSON as a __typename plus a VideoVariantAdapter fragment
 * read from the same object. fromJson scans once for __typename, rewinds, then lets
 * VideoVariantAdapter read the whole object again. toJson writes __typename and then the
 * fragment's fields into an object the caller has opened.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ContentRefAdapter : Adapter<Video.Rendition> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Video.Rendition {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val __videoVariantAdapter = VideoVariantAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if it is absent, the !! throws a NullPointerException.
        return Video.Rendition(
            __typename = _typename!!,
            videoRendition = __videoVariantAdapter
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Video.Rendition) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        VideoVariantAdapter.toJson(writer, customScalarAdapters, value.videoRendition)
    }
}
