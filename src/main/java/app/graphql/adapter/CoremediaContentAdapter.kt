/*
 * Parses and writes the Coremedia content object of the full article query. fromJson first scans
 * the object for four scalar fields, then uses __typename to decide which fragment adapters
 * re-read the same object from its start. It needs a reader that supports rewind();
 * FullArticleDataAdapter provides one by wrapping this adapter with obj(true). toJson writes the
 * four scalars, then lets each non-null fragment write its own fields into the same flat object.
 */
package app.graphql.adapter

import app.content3.FullArticle
import app.content3.OnFullArticleAdapter
import app.content3.FullRecipeData
import app.content3.TeaserMetadata
import app.content3.OnFullVideoAdapter
import app.content3.FullRecipeDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import queries.GetFullArticleQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object CoremediaContentAdapter : Adapter<GetFullArticleQuery.Coremedia> {
    /**
     * The position of each name is the index that selectName returns, so the when branches below
     * must keep this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id",
        "contentSource",
        "contentType",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFullArticleQuery.Coremedia {
        var typename: String? = null
        var id: String? = null
        var contentSource: String? = null
        var contentType: String? = null
        var onFullArticle: FullArticle? = null
        var onFullRecipe: FullRecipeData? = null
        var onFullVideo: TeaserMetadata? = null

        // Any index outside 0..3 ends the loop, so the scan stops at the end of the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without __typename no fragment can be chosen, so a missing value throws
        // IllegalStateException instead of silently yielding empty fragments.
        check(typename != null) {
            "__typename was not found"
        }
        // Each fragment matching the typename is read again from the start of the object.
        if (possibleTypes(
                    "CoremediaArticle"
                ).evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
        ) {
            reader.rewind()
            onFullArticle = OnFullArticleAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes(
                    "CoremediaRecipe"
                ).evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
        ) {
            reader.rewind()
            onFullRecipe = FullRecipeDataAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes(
                    "CoremediaVideo"
                ).evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
        ) {
            reader.rewind()
            onFullVideo = OnFullVideoAdapter.fromJson(reader, customScalarAdapters)
        }
        // These non-null assertions throw NullPointerException when id, contentSource or
        // contentType was missing from the response; the fragments stay nullable.
        return GetFullArticleQuery.Coremedia(
            typename = typename!!,
            id = id!!,
            contentSource = contentSource!!,
            contentType = contentType!!,
            onFullArticle = onFullArticle,
            onFullRecipe = onFullRecipe,
            onFullVideo = onFullVideo
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetFullArticleQuery.Coremedia
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("contentSource")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        // Fragments add their fields to the current object rather than nesting under a key, which
        // mirrors how fromJson read them from the same flat object.
        if (value.onFullArticle != null) {
            OnFullArticleAdapter.toJson(writer, customScalarAdapters, value.onFullArticle)
        }
        if (value.onFullRecipe != null) {
            FullRecipeDataAdapter.toJson(writer, customScalarAdapters, value.onFullRecipe)
        }
        if (value.onFullVideo != null) {
            OnFullVideoAdapter.toJson(writer, customScalarAdapters, value.onFullVideo)
        }
    }
}
