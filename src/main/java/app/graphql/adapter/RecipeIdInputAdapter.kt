/*
 * Serializes the variables of GetRecipeQuery by writing its id as one string entry; it cannot
 * parse.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetRecipeQuery

object RecipeIdInputAdapter : Adapter<GetRecipeQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeQuery {
        // Any fromJson call throws IllegalStateException, so the adapter is for writing only.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeQuery) {
        writer.name("id")
        // The variable is sent under the key id, the name the query stores it under.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
