/*
 * Builds OnVideo.Rendition by reading __typename, rewinding, and then letting RenditionsAdapter
 * read the same object's fields as the renditions fragment. toJson writes __typename and then the
 * fragment's fields into the same object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object OnVideoRenditionAdapter : Adapter<OnVideo.Rendition> {
    val RESPONSE_NAMES = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnVideo.Rendition {
        var typename: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment is read from the start of the object again
        reader.rewind()

       // RenditionsAdapter is called directly rather than through obj(), because it reads fields
       // of the current object; this relies on the reader being able to rewind.
       val renditions = RenditionsAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws when the object had no __typename field.
        return OnVideo.Rendition(
            __typename = typename!!,
            renditions = renditions     )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnVideo.Rendition) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
       RenditionsAdapter.toJson(writer, customScalarAdapters, value.renditions)
    }
}
