package app.graphql.adapter

import app.content3.SavedRecipe
import app.content3.SavedRecipeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetSavedRecipeQuery

object TypedRecipeFragmentAdapter : Adapter<GetSavedRecipeQuery.CoremediaRecipe> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetSavedRecipeQuery.CoremediaRecipe {

        // Assigned only by the loop. If "__typename" never matches, typename!! below throws
        // NullPointerException.
        var typename: String? = null
        while (reader.selectName(POSSIBLE_TYPES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // Restart the object so the fragment adapter reads it from the beginning
        reader.rewind()
        // Must follow the restart, or SavedRecipeAdapter would see only the fields after
        // __typename.
        val savedRecipe: SavedRecipe = SavedRecipeAdapter.fromJson(reader, customScalarAdapters)

        return GetSavedRecipeQuery.CoremediaRecipe(
            typename = typename!!,
            savedRecipe = savedRecipe,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetSavedRecipeQuery.CoremediaRecipe,
    ): Unit {
        value.apply {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, typename)

            // SavedRecipeAdapter writes its fields into the same object, after __typename.
            SavedRecipeAdapter.toJson(writer, customScalarAdapters, savedRecipe)
        }
    }

    @JvmField
    val POSSIBLE_TYPES: List<String> = listOf("__typename")
}
