/*
 * Decodes a topic article's thumbnail link and, for CoremediaImage objects only, its thumbnail
 * fragment. fromJson reads __typename first and checks it against possibleTypes. On a match it
 * rewinds so ThumbnailAdapter reads every field of the object. toJson writes __typename and then
 * the thumbnail fields when present. The rewind needs a reader that can replay the object, such as
 * one buffered by obj(true).
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object TopicArticleThumbnailLinkAdapter : Adapter<TopicArticle.TopicArticleThumbnailLink> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicArticle.TopicArticleThumbnailLink {
        var _typename: String? = null
        var _thumbnail: Thumbnail? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent __typename stops decoding with IllegalStateException before the type check.
        if (_typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // The image fragment is only read when the object is a CoremediaImage
        val condition0 = possibleTypes("CoremediaImage")
        // For example, "CoremediaImage" fills thumbnail, while any other type name returns the
        // link with thumbnail null.
        if (condition0.evaluate(customScalarAdapters.adapterContext.variables(), _typename,
            customScalarAdapters.adapterContext, null)) {
            // Goes back to the object's first field so ThumbnailAdapter reads the whole object.
            reader.rewind()
            _thumbnail = ThumbnailAdapter.fromJson(reader, customScalarAdapters)
        }
        return TopicArticle.TopicArticleThumbnailLink(
            __typename = _typename,
            thumbnail = _thumbnail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicArticle.TopicArticleThumbnailLink) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // With no thumbnail, the object carries only __typename.
        if (value.thumbnail != null) {
            ThumbnailAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        }
    }
}
