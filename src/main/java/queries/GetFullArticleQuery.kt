/*
 * Models the GetFullArticle query, which fetches one content item by id and reads its identity
 * fields plus type-specific teaser fields. Apollo builds the request from id(), name(), document()
 * and serializeVariables(), then decodes the response into Data through adapter(). rootField()
 * describes the same response shape as a compiled field tree.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.FullArticle
import app.content3.FullRecipeData
import app.content3.TeaserMetadata
import app.graphql.adapter.ContentItemInputAdapter
import app.graphql.adapter.FullArticleDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.ContentSelections

data class GetFullArticleQuery(val id: String) : Query<GetFullArticleQuery.Data> {
    /**
     * A constant that is not computed from document(), so editing the query text leaves it
     * unchanged.
     */
    override fun id(): String = "ab807d5e0c04f81dd0e38a7a254ac065da61b300e94bb0312b52ff1783c5142f"

    override fun name(): String = "GetFullArticle"

    override fun document(): String = GetFullArticleQuery.document()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition)
            .selections(ContentSelections.selections)
            .build()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ContentItemInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = FullArticleDataAdapter.obj()

    data class Data(val coremedia: Coremedia) : Query.Data

    /**
     * Only the fragment whose type matches the result can apply, so for a CoremediaRecipe
     * onFullRecipe can be filled while onFullArticle and onFullVideo stay null.
     */
    data class Coremedia(
        val typename: String,
        val id: String,
        val contentSource: String,
        val contentType: String,
        val onFullArticle: FullArticle?,
        val onFullRecipe: FullRecipeData?,
        val onFullVideo: TeaserMetadata?
    )

    /**
     * In the document, \$ stops Kotlin string templating so the literal $id reaches the server;
     * all three fragments select the same eight fields.
     */
    companion object {
        /**
         * The GraphQL document sent for this operation.
         */
        fun document(): String =
            "query GetFullArticle(\$id: ID!) { Coremedia(id: \$id) { __typename id contentSource contentType ...OnFullArticle ...OnFullRecipe ...OnFullVideo } }  fragment OnFullArticle on CoremediaArticle { title teaserTitle shortTeaserTitle lang infoSource importance canonicalURL canonicalURI }  fragment OnFullRecipe on CoremediaRecipe { title teaserTitle shortTeaserTitle lang infoSource importance canonicalURL canonicalURI }  fragment OnFullVideo on CoremediaVideo { title teaserTitle shortTeaserTitle lang infoSource importance canonicalURL canonicalURI }"
    }
}
