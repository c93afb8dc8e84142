package app.api.adapters

import app.adapters.RawValueAdapter
import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import weather.query.LocationSearchQuery

object LocalitySearchVariablesAdapter : Adapter<LocationSearchQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationSearchQuery {
        // Reading variables back is unsupported, so every call throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationSearchQuery) {
        writer.name("query")
        // The search text goes out as a plain string under "query".
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.query)
        writer.name("limit")
        // limit is written through RawValueAdapter instead of a typed scalar adapter, so its JSON
        // form is what that adapter writes for value.limit.
        RawValueAdapter.toJson(writer, customScalarAdapters, value.limit)
    }
}
