package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetSavedRecipeQuery

object CoremediaRecipeWrapperAdapter : b_2<GetSavedRecipeQuery.Data> {
    override fun b(
        reader: f_2,
        customScalarAdapters: z_2,
    ): GetSavedRecipeQuery.Data {
        // Stays null when "CoremediaRecipe" never matches, and Data accepts that null. If the key
        // repeats, the last value wins.
        var coremediaRecipe: GetSavedRecipeQuery.CoremediaRecipe? = null
        while (reader.K1(POSSIBLE_TYPES) == 0) {
            coremediaRecipe = d_2.b(d_2.c(TypedRecipeFragmentAdapter, true))
                .b(reader, customScalarAdapters)
        }
        return GetSavedRecipeQuery.Data(
            coremediaRecipe = coremediaRecipe,
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: GetSavedRecipeQuery.Data,) {
        val coremediaRecipe = value.coremediaRecipe
        // This key must equal POSSIBLE_TYPES[0], or output written here would not read back
        // through b.
        writer.name("CoremediaRecipe")
        d_2.b(d_2.c(TypedRecipeFragmentAdapter,
            true)).a(writer, customScalarAdapters, coremediaRecipe)
    }

    @JvmField
    val POSSIBLE_TYPES: List<String> = listOf("CoremediaRecipe")
}
