/*
 * Converts TopicAudio.ThumbnailLink to and from JSON with an optional Thumbnail fragment. fromJson
 * matches __typename by name and, only for a typename that satisfies the CoremediaImage condition,
 * rewinds and reads the whole object through ThumbnailAdapter. toJson writes __typename and then
 * the thumbnail's fields into the same object when a thumbnail is present.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


object TopicAudioThumbnailLinkAdapter : Adapter<TopicAudio.ThumbnailLink> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicAudio.ThumbnailLink {

        var typename: String? = null
        var thumbnail: Thumbnail? = null

        while (true) {

            // The loop ends at the first result other than 0, and the remaining fields are left
            // for ThumbnailAdapter.
            when (reader.selectName(RESPONSE_FIELDS)) {

                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break

            }

        }

        // The type condition below is checked against this typename, so a response without one is
        // rejected before any fragment is read.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        when {

            // the image fragment is only read when the typename matches it
            possibleTypes("CoremediaImage").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null) -> {
                reader.rewind()
                thumbnail = ThumbnailAdapter.fromJson(reader, customScalarAdapters)
            }

        }

        return TopicAudio.ThumbnailLink(
            __typename = typename,
            thumbnail = thumbnail
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicAudio.ThumbnailLink) {

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // A null thumbnail means only __typename is written, which matches what fromJson produces for a
        // non-matching typename.
        val condition = when {
            value.thumbnail != null -> true
            else -> false
        }

        when (condition) {

            true -> {
                // The !! cannot fail here because condition is true only for a non-null thumbnail.
                ThumbnailAdapter.toJson(writer, customScalarAdapters, value.thumbnail!!)
            }

            false -> {}

        }

    }

    val RESPONSE_FIELDS = listOf("__typename")

}
