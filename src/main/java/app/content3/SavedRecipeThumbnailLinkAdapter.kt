/*
 * Converts a saved recipe's thumbnail link between JSON and SavedRecipe.ThumbnailLink. __typename
 * is read first, and only a CoremediaImage type causes the reader to rewind and ThumbnailAdapter
 * to read the image fields from the same object. Writing mirrors this: __typename goes out first,
 * and the thumbnail fields follow only when a thumbnail exists, all inside an object the caller
 * has begun.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


object SavedRecipeThumbnailLinkAdapter : Adapter<SavedRecipe.ThumbnailLink> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavedRecipe.ThumbnailLink {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename ends parsing here with an IllegalStateException, because the type
        // check needs a name.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }
        // the image fragment is only read when the type matches
        val thumbnail = if (possibleTypes("CoremediaImage").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // Restart at the object's first field so ThumbnailAdapter sees all of its fields.
            reader.rewind()
            ThumbnailAdapter.fromJson(reader, customScalarAdapters)
        } else {
            // Any type other than CoremediaImage gives a null thumbnail, and toJson then writes
            // only __typename.
            null
        }
        return SavedRecipe.ThumbnailLink(
            __typename = typename,
            thumbnail = thumbnail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavedRecipe.ThumbnailLink) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.thumbnail != null) {
            ThumbnailAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        }
    }
}
