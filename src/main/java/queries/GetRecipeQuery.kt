/*
 * Declares one GraphQL query for the Apollo runtime that fetches a single recipe by the id given
 * to the constructor. The runtime reads the query text, name, fixed operation id and root
 * selections from this object. It calls serializeVariables to send the id and uses adapter() to
 * turn the response JSON into Data. Two instances with the same id are equal.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.Recipe
import app.graphql.adapter.RecipeIdInputAdapter
import app.graphql.adapter.RecipeDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.RecipeSelections

class GetRecipeQuery(
    val id: String,
) : Query<GetRecipeQuery.Data> {

    /**
     * The wrapper is nullable, so callers must handle a Data whose recipe object is absent.
     */
    data class Data(val coremediaRecipe: CoremediaRecipe?) : Query.Data

    data class CoremediaRecipe(
        val typename: String,
        val recipe: Recipe,
    )

    // Root "data" field with the selections of this operation
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition)
            .selections(RecipeSelections.selections)
            .build()

    /**
     * The variables are written by RecipeIdInputAdapter, and any IOException from it propagates
     * to the caller.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        RecipeIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = RecipeDataAdapter.obj()

    override fun document(): String = Companion.document()

    override fun name(): String = "GetRecipe"

    // Operation id
    override fun id(): String = "3d75d53e3b407cf9601ef7c003b6f77af13ddcf73cbe270381c6e41d9e1ba373"

    /**
     * Compares the constructor property id, not the fixed string returned by id(). So
     * GetRecipeQuery("42") equals another GetRecipeQuery("42") but not GetRecipeQuery("43").
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRecipeQuery) return false
        return id == other.id
    }

    /**
     * Hashes the same property that equals compares, so equal queries share a hash.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "GetRecipeQuery(id=" + id + ")"

    companion object {
        /**
         * The $id variable is declared ID!, so it must be non-null. Every fragment spread must be
         * defined in this same string: Recipe spreads ThumbnailImage and SubjectTaxonomy, and
         * ThumbnailImage in turn spreads ThumbnailCropInfo.
         */
        fun document(): String = "query GetRecipe(\$id: ID!) { CoremediaRecipe(id: \$id) { __typename ...Recipe } }  fragment ThumbnailCropInfo on CoremediaCropInfo { key value { ratio url } }  fragment ThumbnailImage on CoremediaImage { contentType cropInfo { __typename ...ThumbnailCropInfo } picture { contentType cropInfo { __typename ...ThumbnailCropInfo } } alt }  fragment SubjectTaxonomy on CoremediaTaxonomy { id name }  fragment Recipe on CoremediaRecipe { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title }"
    }
}
