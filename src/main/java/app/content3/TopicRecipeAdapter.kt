/*
 * Converts the TopicRecipe fragment to and from JSON. fromJson reads the ten listed keys in any
 * order in a single pass, decoding scalars with the string adapters and nested objects with the
 * TopicRecipe* adapters, and then checks the required ones. toJson writes the same ten keys in a
 * fixed order into an object opened by the caller.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TopicRecipeAdapter : Adapter<TopicRecipe> {

    /**
     * The index of each name is the branch number in fromJson's when, so inserting a key shifts
     * every later branch.
     */
    val RESPONSE_NAMES = listOf("id", "contentType", "contentSource", "firstUpdated", "lastUpdated", "canonicalURL", "teaserTitle", "teaserText", "thumbnailLink", "subject")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicRecipe {
        // The locals topicId and canonicalUrl feed the id and canonicalURL properties; the JSON
        // keys stay as listed above.
        var topicId: String? = null
        var contentType: String? = null
        var contentSource: String? = null
        var firstUpdated: String? = null
        var lastUpdated: String? = null
        var canonicalUrl: String? = null
        var teaserTitle: String? = null
        var teaserText: TopicRecipe.TeaserText? = null
        var thumbnailLink: TopicRecipe.ThumbnailLink? = null
        var subjects: List<TopicRecipe.Subject?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> topicId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> canonicalUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // teaserText is decoded unbuffered, while thumbnailLink and each subject below use
                // obj(true), which buffers the object in memory so its adapter can rewind over it.
                7 -> teaserText = TopicRecipeTeaserTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                8 -> thumbnailLink = TopicRecipeThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                9 -> subjects = TopicRecipeSubjectAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only id, contentType, contentSource and subject are required. For input such as
        // {"id":"t1","contentType":"recipe","contentSource":"cms","subject":[]} the other six
        // properties are null and subject is an empty list. Omitting subject makes subjects!!
        // throw.
        return TopicRecipe(
            id = topicId!!,
            contentType = contentType!!,
            contentSource = contentSource!!,
            firstUpdated = firstUpdated,
            lastUpdated = lastUpdated,
            canonicalURL = canonicalUrl,
            teaserTitle = teaserTitle,
            teaserText = teaserText,
            thumbnailLink = thumbnailLink,
            subject = subjects!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicRecipe) {
        // All ten keys are written even when null, so the example above serializes with six
        // explicit JSON nulls.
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
        TopicRecipeTeaserTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.teaserText)
        writer.name("thumbnailLink")
        TopicRecipeThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
        writer.name("subject")
        TopicRecipeSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.subject)
    }
}
