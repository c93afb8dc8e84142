package app.api.adapters

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import weather.query.GetLocationByLatLongQuery

object LatLongVariablesAdapter : Adapter<GetLocationByLatLongQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationByLatLongQuery {
        // Reading variables back is unsupported, so every call throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationByLatLongQuery) {
        writer.name("lat")
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        // The JSON name is "long" while the property is longitude; both coordinates are written as
        // doubles.
        writer.name("long")
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
