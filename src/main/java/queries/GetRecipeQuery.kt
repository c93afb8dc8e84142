package queries

import app.graphql.adapter.MediaItemWriteAdapter
import app.graphql.adapter.RecipeAdapter
import app.content3.Recipe
import java.io.IOException
import jn.b_2
import jn.d_2
import jn.q_2
import jn.s0_2
import jn.z_2
import nn.g_2
import query.RecipeSelections
import app.content.schema.QueryDefinition

/**
 * One fetch by a single id. The id is the only state, so equals, hashCode and toString use nothing
 * else.
 */
class GetRecipeQuery(
    val id: String,
) : s0_2<GetRecipeQuery.Data> {

    /**
     * CoremediaRecipe is nullable, so callers must handle a response without a recipe.
     */
    data class Data(val CoremediaRecipe: CoremediaRecipe?) : s0_2.a_2

    data class CoremediaRecipe(
        val __typename: String,
        val recipe: Recipe,
    )

    // Root "data" field with the selections of this operation
    override fun e(): q_2 =
        q_2.a_2("data", QueryDefinition.definition)
            .e(RecipeSelections.selections)
            .c()

    /**
     * The variables are written by MediaItemWriteAdapter, and any IOException from it propagates
     * to the caller.
     */
    @Throws(IOException::class)
    override fun b(
        writer: g_2,
        customScalarAdapters: z_2,
    ) {
        MediaItemWriteAdapter.write(writer, customScalarAdapters, this)
    }

    override fun a(): b_2<Data> = d_2.d(RecipeAdapter)

    override fun d(): String = document()

    /**
     * Must match the operation name declared in document().
     */
    override fun name(): String = "GetRecipe"

    // Operation id
    override fun c(): String = "3d75d53e3b407cf9601ef7c003b6f77af13ddcf73cbe270381c6e41d9e1ba373"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRecipeQuery) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "GetRecipeQuery(id=" + id + ")"

    companion object {
        /**
         * \$ stops Kotlin from reading $id as a template. Every spread fragment must be defined
         * here, and GraphQL rejects unused fragments, so add or remove them together.
         */
        fun document(): String = "query GetRecipe(\$id: ID!) { CoremediaRecipe(id: \$id) { __typename ...Recipe } }  fragment ThumbnailCropInfo on CoremediaCropInfo { key value { ratio url } }  fragment ThumbnailImage on CoremediaImage { contentType cropInfo { __typename ...ThumbnailCropInfo } picture { contentType cropInfo { __typename ...ThumbnailCropInfo } } alt }  fragment SubjectTaxonomy on CoremediaTaxonomy { id name }  fragment Recipe on CoremediaRecipe { id contentType contentSource canonicalURL shortTeaserTitle teaserTitle thumbnailLink { __typename ...ThumbnailImage } firstUpdated lastUpdated subject { __typename ...SubjectTaxonomy } title }"
    }
}
