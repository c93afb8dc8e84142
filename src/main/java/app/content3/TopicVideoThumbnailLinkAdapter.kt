/*
 * Reads and writes a polymorphic thumbnail link whose image fragment applies only to some types.
 * fromJson reads __typename, checks it against the CoremediaImage possible type and, on a match,
 * rewinds the reader so ThumbnailAdapter can parse the same object; otherwise thumbnail stays
 * null. toJson mirrors this by writing the fragment only when it is present.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TopicVideoThumbnailLinkAdapter : Adapter<TopicVideo.ThumbnailLink> {
    val FIELD_NAMES = listOf(TYPENAME)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicVideo.ThumbnailLink {
        var thumbnail: Thumbnail? = null
        var __typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename the type check cannot run, so reading fails with an
        // IllegalStateException.
        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        } else {
            // The image fragment is only present when the object is a CoremediaImage.
            if (possibleTypes("CoremediaImage").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
                // The rewind happens only on a match, so objects of other types are read just
                // once.
                reader.rewind()
                thumbnail = ThumbnailAdapter.fromJson(reader, customScalarAdapters)
            }
        }
        return TopicVideo.ThumbnailLink(
            __typename = __typename,
            thumbnail = thumbnail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicVideo.ThumbnailLink) {
        writer.name(TYPENAME)
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A null thumbnail adds nothing, so the output then holds only __typename.
        if (value.thumbnail != null) {
            ThumbnailAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
        }
    }

    private const val TYPENAME = "__typename"
}
