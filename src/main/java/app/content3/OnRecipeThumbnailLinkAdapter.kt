/*
 * Converts OnRecipe.ThumbnailLink to and from JSON, where the images part is conditional. fromJson
 * reads __typename, then parses the whole object again with ImagesAdapter only when that typename
 * satisfies the CoremediaImage type condition, and leaves images null otherwise. toJson writes
 * __typename and appends the ImagesAdapter output only when images is non-null.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


object OnRecipeThumbnailLinkAdapter : Adapter<OnRecipe.ThumbnailLink> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnRecipe.ThumbnailLink {

        var typename: String? = null
        var images: Images? = null

        while (true) {

            when (reader.selectName(RESPONSE_FIELDS)) {

                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break

            }

        }

        // The type check below is made against this typename, so a response without one fails here
        // with a message rather than at a later step.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        when {

            // the image fragment is only read when the typename matches it
            possibleTypes("CoremediaImage").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null) -> {

                // Rewinding first lets ImagesAdapter see the object from its start, which it needs
                // because it matches __typename, contentType and picture by name before its own
                // fragment rewinds.
                reader.rewind()
                images = ImagesAdapter.fromJson(reader, customScalarAdapters)

            }

        }

        // images is null whenever the typename did not match.
        return OnRecipe.ThumbnailLink(
            __typename = typename,
            images = images
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnRecipe.ThumbnailLink) {

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // With null images only __typename is written, mirroring fromJson for a non-matching typename.
        val condition = when {
            value.images != null -> true
            else -> false
        }

        when (condition) {

            true -> {
                ImagesAdapter.toJson(writer, customScalarAdapters, value.images!!)
            }
            else -> {}

        }

    }

    val RESPONSE_FIELDS = listOf("__typename")

}
