package queries

import app.graphql.adapter.CoremediaRecipeWrapperAdapter
import app.graphql.adapter.PageIdInputAdapter
import app.content3.SavedRecipe
import java.io.IOException
import jn.b_2
import jn.d_2
import jn.q_2
import jn.s0_2
import jn.z_2
import nn.g_2
import query.RecipeDetailSelections
import app.content.schema.QueryDefinition

/**
 * Equality and hash depend only on id, so instances with the same id are interchangeable.
 */
class GetSavedRecipeQuery(
    val id: String,
) : s0_2<GetSavedRecipeQuery.Data> {

    /**
     * CoremediaRecipe is nullable, so callers must handle a response without a recipe.
     */
    data class Data(val CoremediaRecipe: CoremediaRecipe?) : s0_2.a_2

    data class CoremediaRecipe(
        val __typename: String,
        val savedRecipe: SavedRecipe,
    )

    // Root "data" field with the selections of this operation
    override fun e(): q_2 =
        q_2.a_2("data", QueryDefinition.definition)
            .e(RecipeDetailSelections.selections)
            .c()

    /**
     * The variables are written by PageIdInputAdapter, and any IOException from it propagates.
     */
    @Throws(IOException::class)
    override fun b(
        writer: g_2,
        customScalarAdapters: z_2,
    ) {
        PageIdInputAdapter.write(writer, customScalarAdapters, this)
    }

    override fun a(): b_2<Data> = d_2.d(CoremediaRecipeWrapperAdapter)

    override fun d(): String = document()

    /**
     * Must match the operation name declared in document().
     */
    override fun name(): String = "GetSavedRecipe"

    // Operation id
    override fun c(): String = "c05e727cfa45e947d0f50bec9d49a8ee12e54dc6a5f11aed9599ee1cdb6f1d24"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetSavedRecipeQuery) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "GetSavedRecipeQuery(id=" + id + ")"

    companion object {
        /**
         * SavedRecipe selects teaserText but no contributors. Every spread fragment must be
         * defined here and every defined fragment used, so add or remove them together.
         */
        fun document(): String = "query GetSavedRecipe(\$id: ID!) { CoremediaRecipe(id: \$id) { __typename ...SavedRecipe } }  fragment CropInfo on CoremediaCropInfo { key value { ratio url } }  fragment Thumbnail on CoremediaImage { contentType cropInfo { __typename ...CropInfo } picture { contentType cropInfo { __typename ...CropInfo } } alt }  fragment SubjectTaxonomyNew on CoremediaTaxonomy { id name }  fragment SavedRecipe on CoremediaRecipe { id contentType contentSource firstUpdated lastUpdated canonicalURL teaserTitle teaserText { plainText } thumbnailLink { __typename ...Thumbnail } subject { __typename ...SubjectTaxonomyNew } }"
    }
}
