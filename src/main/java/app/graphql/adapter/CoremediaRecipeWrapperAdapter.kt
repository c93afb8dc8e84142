/*
 * Converts GetSavedRecipeQuery's data object to and from JSON with one optional CoremediaRecipe
 * field, handing the recipe object to TypedRecipeFragmentAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetSavedRecipeQuery

object CoremediaRecipeWrapperAdapter : Adapter<GetSavedRecipeQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetSavedRecipeQuery.Data {
        var coremediaRecipe: GetSavedRecipeQuery.CoremediaRecipe? = null
        while (reader.selectName(POSSIBLE_TYPES) == 0) {
            // The buffered wrapper lets TypedRecipeFragmentAdapter rewind the recipe object after
            // taking __typename, so SavedRecipeAdapter sees all its fields. A JSON null yields a
            // null recipe.
            coremediaRecipe = TypedRecipeFragmentAdapter.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)
        }
        // A missing key leaves coremediaRecipe null rather than failing, and a repeated key keeps
        // the last value read.
        return GetSavedRecipeQuery.Data(
            coremediaRecipe = coremediaRecipe,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSavedRecipeQuery.Data,) {
        val coremediaRecipe = value.coremediaRecipe
        // This key must equal POSSIBLE_TYPES[0], or output written here would not read back
        // through fromJson.
        writer.name("CoremediaRecipe")
        TypedRecipeFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, coremediaRecipe)
    }

    @JvmField
    val POSSIBLE_TYPES: List<String> = listOf("CoremediaRecipe")
}
