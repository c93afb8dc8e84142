package app.graphql.adapter

import fragment.TypedRecipe
import fragment.TypedRecipeAdapter
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetSavedRecipeQuery

object TypedRecipeFragmentAdapter : b_2<GetSavedRecipeQuery.CoremediaRecipe> {
    override fun b(
        reader: f_2,
        customScalarAdapters: z_2,
    ): GetSavedRecipeQuery.CoremediaRecipe {

        // Assigned only by the loop. If "__typename" never matches, typename!! below throws
        // NullPointerException.
        var typename: String? = null
        while (reader.K1(POSSIBLE_TYPES) == 0) {
            typename = d_2.a.b(reader, customScalarAdapters)
        }

        // Restart the object so the fragment adapter reads it from the beginning
        reader.j()
        // Must follow the restart, or TypedRecipeAdapter would see only the fields after
        // __typename.
        val savedRecipe: TypedRecipe = TypedRecipeAdapter.b(reader, customScalarAdapters)

        return GetSavedRecipeQuery.CoremediaRecipe(
            typename = typename!!,
            savedRecipe = savedRecipe,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: z_2,
        value: GetSavedRecipeQuery.CoremediaRecipe,
    ): Unit {
        value.apply {
            writer.name("__typename")
            d_2.a.a(writer, customScalarAdapters, typename)

            // TypedRecipeAdapter writes its fields into the same object, after __typename.
            TypedRecipeAdapter.a(writer, customScalarAdapters, savedRecipe)
        }
    }

    @JvmField
    val POSSIBLE_TYPES: List<String> = listOf("__typename")
}
