package app.graphql.adapter

import app.content3.FullArticle
import app.content3.FullArticleAdapter
import app.content3.FullRecipeData
import app.content3.TeaserMetadata
import app.content3.TeaserMetadataAdapter
import app.content3.TitleInfoAdapter
import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import jn.m_2
import nn.JsonReader
import nn.JsonWriter
import queries.GetFullArticleQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object CoremediaContentAdapter : Adapter<GetFullArticleQuery.Coremedia> {
    /**
     * The loop reads only the shared fields. The three fragment fields are filled afterwards,
     * based on typename.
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

        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                1 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
                2 -> contentSource = Adapters.a.fromJson(reader, customScalarAdapters)
                3 -> contentType = Adapters.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // This check comes before the fragment tests because each test takes typename. A missing
        // __typename throws IllegalStateException.
        check(typename != null) {
            "__typename was not found"
        }
        // Each fragment matching the typename is read again from the start of the object.
        if (m_2.b(
                m_2.c(
                    "CoremediaArticle"
                )
                , customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null)
        ) {
            reader.j()
            onFullArticle = FullArticleAdapter.fromJson(reader, customScalarAdapters)
        }
        // The tests are independent ifs, so a single object can fill several of onFullArticle,
        // onFullRecipe and onFullVideo.
        if (m_2.b(
                m_2.c(
                    "CoremediaRecipe"
                )
                , customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null)
        ) {
            reader.j()
            onFullRecipe = TitleInfoAdapter.fromJson(reader, customScalarAdapters)
        }
        if (m_2.b(
                m_2.c(
                    "CoremediaVideo"
                )
                , customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null)
        ) {
            reader.j()
            onFullVideo = TeaserMetadataAdapter.fromJson(reader, customScalarAdapters)
        }
        // id, contentSource and contentType must be present, or the !! throws
        // NullPointerException. Any fragment whose typename test failed is left null.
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
        // The shared fields are written in RESPONSE_NAMES order, before any fragment.
        writer.name("__typename")
        Adapters.a.toJson(writer, customScalarAdapters, value.typename)
        writer.name("id")
        Adapters.a.toJson(writer, customScalarAdapters, value.id)
        writer.name("contentSource")
        Adapters.a.toJson(writer, customScalarAdapters, value.contentSource)
        writer.name("contentType")
        Adapters.a.toJson(writer, customScalarAdapters, value.contentType)
        // Each present fragment writes its fields straight into the current object, with no key of
        // its own, after the four shared fields.
        if (value.onFullArticle != null) {
            FullArticleAdapter.toJson(writer, customScalarAdapters, value.onFullArticle)
        }
        if (value.onFullRecipe != null) {
            TitleInfoAdapter.toJson(writer, customScalarAdapters, value.onFullRecipe)
        }
        if (value.onFullVideo != null) {
            TeaserMetadataAdapter.toJson(writer, customScalarAdapters, value.onFullVideo)
        }
    }
}
