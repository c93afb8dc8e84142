/*
 * Declares the GraphQL query that loads one recipe by id in the saved-recipe shape. The Apollo
 * runtime reads the query text, name and operation id from this class. Variables are written by
 * PageIdInputAdapter, and the reply is parsed by CoremediaRecipeWrapperAdapter into Data. Equality
 * and hashing use only the constructor id.
 */
package queries

import app.content.schema.QueryDefinition
import app.content3.SavedRecipe
import app.graphql.adapter.CoremediaRecipeWrapperAdapter
import app.graphql.adapter.PageIdInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import query.RecipeDetailSelections

class GetSavedRecipeQuery(
    val id: String,
) : Query<GetSavedRecipeQuery.Data> {

    /**
     * Nullable, so callers must allow for a reply carrying no recipe.
     */
    data class Data(val coremediaRecipe: CoremediaRecipe?) : Query.Data

    data class CoremediaRecipe(
        val typename: String,
        val savedRecipe: SavedRecipe,
    )

    // Root "data" field with the selections of this operation
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryDefinition.definition)
            .selections(RecipeDetailSelections.selections)
            .build()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        /**
         * Hands this query to PageIdInputAdapter, which writes the variables. An IOException from
         * the writer is not caught and reaches the caller.
         */
        PageIdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CoremediaRecipeWrapperAdapter.obj()

    override fun document(): String = Companion.document()

    override fun name(): String = "GetSavedRecipe"

    // Operation id
    override fun id(): String = "c05e727cfa45e947d0f50bec9d49a8ee12e54dc6a5f11aed9599ee1cdb6f1d24"

    /**
     * Two GetSavedRecipeQuery objects built with the same id are equal, whatever their identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetSavedRecipeQuery) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "GetSavedRecipeQuery(id=" + id + ")"

    companion object {
        /**
         * SavedRecipe asks for teaserText and the thumbnail but no contributors or title. The
         * names CropInfo, Thumbnail and SubjectTaxonomyNew must stay defined in this string,
         * because the spreads refer to them.
         */
        fun document(): String = "query GetSavedRecipe(\$id: ID!) { CoremediaRecipe(id: \$id) { __typename ...SavedRecipe } }  fragment CropInfo on CoremediaCropInfo { key value { ratio url } }  fragment Thumbnail on CoremediaImage { contentType cropInfo { __typename ...CropInfo } picture { contentType cropInfo { __typename ...CropInfo } } alt }  fragment SubjectTaxonomyNew on CoremediaTaxonomy { id name }  fragment SavedRecipe on CoremediaRecipe { id contentType contentSource firstUpdated lastUpdated canonicalURL teaserTitle teaserText { plainText } thumbnailLink { __typename ...Thumbnail } subject { __typename ...SubjectTaxonomyNew } }"
    }
}
