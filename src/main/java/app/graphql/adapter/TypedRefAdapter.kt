/*
 * Converts a collection embed field by first picking out __typename, then rewinding so
 * CollectionEmbedAdapter parses the whole object into the embed part. On output __typename is
 * written first and CollectionEmbedAdapter writes its fields beside it, so the two directions
 * produce the same flat object.
 */
package app.graphql.adapter

import app.content3.CollectionEmbedAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetCollectionQuery

/**
 * Maps a collection embed as its __typename followed by the CollectionEmbedAdapter fragment, read
 * from the same object.
 */
object TypedRefAdapter : Adapter<GetCollectionQuery.CollectionEmbedField> {

    /**
     * The single name means branch 0 is the only one that stores a value; any other result ends
     * the loop.
     */
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Relies on reader.rewind(), so the caller has to supply a reader that can return to the start
     * of the current object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCollectionQuery.CollectionEmbedField {
        var typename: String? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind so the fragment adapter reads the same object
        reader.rewind()
        val collectionEmbed = CollectionEmbedAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes typename!! throw NullPointerException, after
        // CollectionEmbedAdapter has already read the object.
        return GetCollectionQuery.CollectionEmbedField(
                typename!!,
                collectionEmbed
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCollectionQuery.CollectionEmbedField) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        CollectionEmbedAdapter.toJson(writer, customScalarAdapters, value.collectionEmbed)
    }
}
