/*
 * Converts one item of the just-in collection query between JSON and JustInCollectionQuery.Item.
 * fromJson scans the object for __typename, id and contentType, then rewinds and lets
 * JustInArticleAdapter read the article fields from that same object, but only when the typename
 * matches CoremediaArticle. toJson writes the three scalars and, when an article is attached, has
 * JustInArticleAdapter append its fields to the current object rather than to a nested one.
 */
package app.graphql.adapter

import app.content3.JustInArticleAdapter
import app.content3.JustInArticle
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import queries.JustInCollectionQuery

object ArticleRefAdapter : Adapter<JustInCollectionQuery.Item> {

    /**
     * selectName returns the index of a name in this list, so the 0, 1 and 2 branches below depend
     * on this exact order.
     */
    val RESPONSE_NAMES = listOf("__typename", "id", "contentType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JustInCollectionQuery.Item {
        var typename: String? = null
        var id: String? = null
        var contentType: String? = null
        var justInArticle: JustInArticle? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename fails here with IllegalStateException, before the fragment check
        // that needs it.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // the article fragment is read only when the typename matches
        if (possibleTypes("CoremediaArticle").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The scan above has already consumed the object's fields, so the reader must go back
            // for the fragment adapter to see them; for any other typename justInArticle stays
            // null.
            reader.rewind()
            justInArticle = JustInArticleAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing id or contentType makes the !! below throw NullPointerException; a repeated
        // key keeps the last value read.
        return JustInCollectionQuery.Item(
                typename,
                id!!,
                contentType!!,
                justInArticle
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JustInCollectionQuery.Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)

        if (value.justInArticle != null) {
            JustInArticleAdapter.toJson(writer, customScalarAdapters, value.justInArticle)
        }
    }
}
