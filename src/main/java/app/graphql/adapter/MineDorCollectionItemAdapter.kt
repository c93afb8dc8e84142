/*
 * Parses and writes one item of a collection. fromJson reads __typename, id and contentType, then
 * picks fragments by typename: CoremediaArticle fills topicArticle and CoremediaRecipe fills
 * topicRecipe. Each chosen fragment rewinds the reader, which works because
 * MineDorCoremediaCollectionAdapter wraps this adapter with obj(true). toJson writes the scalars
 * and then the fields of each non-null fragment into the same object.
 */
package app.graphql.adapter

import app.content3.TopicArticleAdapter
import app.content3.TopicRecipeAdapter
import app.content3.TopicArticle
import app.content3.TopicRecipe
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import queries.MineDorCollectionQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object MineDorCollectionItemAdapter : Adapter<MineDorCollectionQuery.Item> {
    /**
     * Indexes returned by selectName follow this list, so the when branches depend on this exact
     * order.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id",
        "contentType",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MineDorCollectionQuery.Item {
        var typename: String? = null
        var id: String? = null
        var contentType: String? = null
        var topicArticle: TopicArticle? = null
        var topicRecipe: TopicRecipe? = null

        // The loop stops on any index other than 0, 1 or 2, which ends the scan of the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The typename decides the fragments below, so its absence throws IllegalStateException
        // before any rewind happens.
        check(typename != null) {
            "__typename was not found"
        }
        // Each fragment matching the typename is read again from the start of the object.
        if (possibleTypes(
                    "CoremediaArticle"
                ).evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
        ) {
            reader.rewind()
            topicArticle = TopicArticleAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes(
                    "CoremediaRecipe"
                ).evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
        ) {
            reader.rewind()
            topicRecipe = TopicRecipeAdapter.fromJson(reader, customScalarAdapters)
        }
        // id and contentType are required; a missing one throws NullPointerException here, even
        // when a fragment was read.
        return MineDorCollectionQuery.Item(
            typename = typename!!,
            id = id!!,
            contentType = contentType!!,
            topicArticle = topicArticle,
            topicRecipe = topicRecipe
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MineDorCollectionQuery.Item
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        // A null fragment writes nothing, so the output holds only the fields that were actually
        // read for this typename.
        if (value.topicArticle != null) {
            TopicArticleAdapter.toJson(writer, customScalarAdapters, value.topicArticle)
        }
        if (value.topicRecipe != null) {
            TopicRecipeAdapter.toJson(writer, customScalarAdapters, value.topicRecipe)
        }
    }
}
