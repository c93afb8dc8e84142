/*
 * Reads one rendition entry in two passes: it takes __typename first, rewinds, and then lets
 * RenditionsAdapter read the same object. toJson writes __typename and then the fragment's fields
 * flat into that object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


internal object OnAudioRenditionAdapter: Adapter<OnAudio.Rendition> {

    val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnAudio.Rendition {

        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from the start
        reader.rewind()
        // No possibleTypes check guards this read, so the fragment is read for every typename.
        val rendition = RenditionsAdapter.fromJson(reader, customScalarAdapters)

        // The arguments are positional, __typename then renditions; typename!! throws
        // NullPointerException when __typename was absent.
        return OnAudio.Rendition(
            typename!!,
            rendition
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnAudio.Rendition) {

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        RenditionsAdapter.toJson(writer, customScalarAdapters, value.renditions)

    }
}
