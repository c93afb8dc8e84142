/*
 * Reads and writes OnVideo, whose own fields and three fragments come from one JSON object.
 * fromJson first collects __typename, id, renditions and thumbnailLink, then rewinds the reader
 * and lets the contents, titles and dates adapters each parse the same object. toJson writes the
 * own fields and then lets the same three adapters append theirs, so everything lands in one
 * object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OnVideoAdapter : Adapter<OnVideo> {
    /**
     * TYPENAME is a compile-time constant, so using it here before its declaration at the end of
     * the object is fine.
     */
    val FIELD_NAMES = listOf(TYPENAME, "id", "renditions", "thumbnailLink")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnVideo {
        var __typename: String? = null
        var id: String? = null
        var renditions: List<OnVideo.Rendition?>? = null
        var thumbnailLink: OnVideo.ThumbnailLink? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // Renditions and the thumbnail link are wrapped with obj(true), which buffers each
                // nested object so it can be read again from its start.
                2 -> renditions = OnVideoRenditionAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                3 -> thumbnailLink = OnVideoThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each fragment reads its fields from the same object, so start over before each one.
        reader.rewind()
        val videoContents = VideoContentsAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val videoTitles = VideoTitlesAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val videoDates = VideoDatesAdapter.fromJson(reader, customScalarAdapters)
        // __typename, id and renditions are required: a missing or null value makes !! throw,
        // while thumbnailLink may stay null.
        return OnVideo(
            __typename = __typename!!,
            id = id!!,
            renditions = renditions!!,
            thumbnailLink = thumbnailLink,
            videoContents = videoContents,
            videoTitles = videoTitles,
            videoDates = videoDates
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnVideo) {
        writer.name(TYPENAME)
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("renditions")
        OnVideoRenditionAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.renditions)
        writer.name("thumbnailLink")
        OnVideoThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
        // No field names are written for the fragments; their adapters write their own fields into
        // the current object.
        VideoContentsAdapter.toJson(writer, customScalarAdapters, value.videoContents)
        VideoTitlesAdapter.toJson(writer, customScalarAdapters, value.videoTitles)
        VideoDatesAdapter.toJson(writer, customScalarAdapters, value.videoDates)
    }

    private const val TYPENAME = "__typename"
}
