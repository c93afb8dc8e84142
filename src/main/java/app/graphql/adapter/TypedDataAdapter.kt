/*
 * Reads the CoremediaRecipe of GetRecipeQuery in two passes. It first picks out __typename, then
 * rewinds so RecipeAdapter parses the whole object into the recipe fragment. toJson writes
 * __typename and lets RecipeAdapter add its fields to the same object.
 */
package app.graphql.adapter

import app.content3.RecipeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetRecipeQuery

object TypedDataAdapter : Adapter<GetRecipeQuery.CoremediaRecipe> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeQuery.CoremediaRecipe {
        var typenameValue: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewinds to the start of this object so RecipeAdapter reads the same fields again.
        // This needs a buffered reader, which RecipeDataAdapter supplies through obj(true).
        reader.rewind()
        val fragmentValue = RecipeAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws through typenameValue!!, but only after RecipeAdapter has
        // parsed the object.
        return GetRecipeQuery.CoremediaRecipe(
            typename = typenameValue!!,
            recipe = fragmentValue
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeQuery.CoremediaRecipe) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // This writes no braces of its own; the obj wrapper in RecipeDataAdapter opens and closes
        // the object around both writes.
        RecipeAdapter.toJson(writer, customScalarAdapters, value.recipe)
    }

    /**
     * Position 0 is the 0 branch in fromJson.
     */
    val RESPONSE_NAMES = listOf("__typename")
}
