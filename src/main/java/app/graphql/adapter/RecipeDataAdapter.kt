/*
 * Reads and writes the Data of GetRecipeQuery, whose only field, CoremediaRecipe, is handed to
 * TypedDataAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetRecipeQuery

object RecipeDataAdapter : Adapter<GetRecipeQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeQuery.Data {
        var coremediaRecipeValue: GetRecipeQuery.CoremediaRecipe? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the recipe object because TypedDataAdapter rewinds it.
                // nullable() turns a JSON null recipe into null.
                0 -> coremediaRecipeValue = TypedDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An absent CoremediaRecipe leaves the value null, so Data is built without a recipe
        // instead of throwing.
        return GetRecipeQuery.Data(
            coremediaRecipe = coremediaRecipeValue
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeQuery.Data) {
        writer.name("CoremediaRecipe")
        // Writing uses the identical wrapper chain, so a null recipe is written as JSON null.
        TypedDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coremediaRecipe)
    }

    val RESPONSE_NAMES = listOf("CoremediaRecipe")
}
