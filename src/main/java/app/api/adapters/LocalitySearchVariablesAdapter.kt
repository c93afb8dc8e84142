/*
 * Writes LocationSearchQuery's variables as a "query" string and a "limit" value. Reading
 * variables is not supported, so fromJson always throws IllegalStateException.
 */
package app.api.adapters

import app.adapters.RawValueAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import weather.query.LocationSearchQuery

object LocalitySearchVariablesAdapter : Adapter<LocationSearchQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationSearchQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationSearchQuery) {
        writer.name("query")
        StringAdapter.toJson(writer, customScalarAdapters, value.query)
        writer.name("limit")
        // limit is written with RawValueAdapter rather than one of Apollo's scalar adapters, so
        // its JSON form depends on that adapter.
        RawValueAdapter.toJson(writer, customScalarAdapters, value.limit)
    }
}
