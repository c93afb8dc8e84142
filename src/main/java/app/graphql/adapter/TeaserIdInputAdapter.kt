/*
 * Writes the variables of GetTeaserQuery, a single id string; reading is not supported and
 * fromJson throws IllegalStateException.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetTeaserQuery

object TeaserIdInputAdapter : Adapter<GetTeaserQuery> {

    /**
     * Any call fails at once, so this adapter must only be used for writing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeaserQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeaserQuery) {
        // The wire name is "id", as is the query property it comes from.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
