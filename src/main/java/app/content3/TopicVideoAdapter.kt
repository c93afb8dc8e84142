/*
 * Converts TopicVideo objects between JSON and Kotlin. fromJson scans the object once, matches
 * each field name against RESPONSE_NAMES and stores the decoded value in a local. It then builds
 * the TopicVideo after asserting that id, contentType and contentSource were present. The teaser
 * text and thumbnail are nested objects with their own adapters, and duration is an optional
 * integer. toJson writes the ten fields back under the same names and in the same order as
 * RESPONSE_NAMES.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object TopicVideoAdapter : Adapter<TopicVideo> {
    /**
     * Order matters: index 0 is id and index 9 is duration, and each index must match its case in
     * fromJson. The JSON name "id" lands in the local videoId, and "canonicalURL" lands in
     * canonicalUrl.
     */
    val RESPONSE_NAMES = listOf("id", "contentType", "contentSource", "firstUpdated", "lastUpdated",
        "canonicalURL", "teaserTitle", "teaserText", "thumbnailLink", "duration")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicVideo {
        // Locals stay null until their field is seen, so null after the loop means the field was
        // absent, which the !! checks reject for required fields.
        var videoId: String? = null
        var contentType: String? = null
        var contentSource: String? = null
        var firstUpdated: String? = null
        var lastUpdated: String? = null
        var canonicalUrl: String? = null
        var teaserTitle: String? = null
        var teaserText: TopicVideo.TeaserText? = null
        var thumbnailLink: TopicVideo.ThumbnailLink? = null
        var duration: Int? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> videoId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> canonicalUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // teaserText uses an unbuffered obj(), while thumbnailLink below uses obj(true),
                // which reads the whole nested object into memory first so its adapter can rewind
                // within it.
                7 -> teaserText = TopicVideoTeaserTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                8 -> thumbnailLink = TopicVideoThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // NullableIntAdapter accepts JSON null as well as a number; for example,
                // "duration": null gives duration = null, the same as leaving the field out.
                9 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // The !! on the three required strings throws NullPointerException if their field never
        // appeared; every other property passes through as null when absent.
        return TopicVideo(
            id = videoId!!,
            contentType = contentType!!,
            contentSource = contentSource!!,
            firstUpdated = firstUpdated,
            lastUpdated = lastUpdated,
            canonicalURL = canonicalUrl,
            teaserTitle = teaserTitle,
            teaserText = teaserText,
            thumbnailLink = thumbnailLink,
            duration = duration)
    }





    /**
     * Writes every property, including nulls, so the output always contains all ten names. The
     * surrounding braces come from whatever wrapper invokes this adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TopicVideo) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("contentSource")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
        writer.name("firstUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
        writer.name("lastUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
        writer.name("canonicalURL")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
        writer.name("teaserTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
        writer.name("teaserText")
        // The nullable() and obj() wrappers match those in fromJson, so objects written here can
        // be read back the same way.
        TopicVideoTeaserTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.teaserText)
        writer.name("thumbnailLink")
        TopicVideoThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
        writer.name("duration")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
    }
}
