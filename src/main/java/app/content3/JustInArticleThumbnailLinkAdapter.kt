/*
 * Reads and writes the thumbnail link of a just-in article, whose __typename is always read and
 * whose image fields are read only for a CoremediaImage. fromJson scans for __typename and then
 * decides whether to rewind and hand the whole object to ThumbnailAdapter. toJson writes
 * __typename and adds the thumbnail fields only when present, inside an object its caller opens
 * and closes.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes


object JustInArticleThumbnailLinkAdapter : Adapter<JustInArticle.ThumbnailLink> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JustInArticle.ThumbnailLink {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The type check below needs a non-null name, so a missing __typename stops here with a
        // message.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }
        // the image fragment is only read when the type matches
        val thumbnail = if (possibleTypes("CoremediaImage").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // As in the other adapters, restart at the object's first field before ThumbnailAdapter
            // reads.
            reader.rewind()
            ThumbnailAdapter.fromJson(reader, customScalarAdapters)
        } else {
            // For example, a __typename of CoremediaImage reads the thumbnail, while any other
            // name leaves it null without reading further.
            null
        }
        return JustInArticle.ThumbnailLink(
            __typename = typename,
            thumbnail = thumbnail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JustInArticle.ThumbnailLink) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.thumbnail != null) {
            ThumbnailAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        }
    }
}
