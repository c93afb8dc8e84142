package app.api.adapters

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import weather.query.GetLocationAndWeatherByIdQuery

object ByIdAdapter : Adapter<GetLocationAndWeatherByIdQuery.Locations> {
    val RESPONSE_NAMES = listOf("byId")
    /**
     * A missing or JSON null "byId" gives Locations with byId = null; unlike "locations", it is
     * never forced with !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationAndWeatherByIdQuery.Locations {
        var byId: GetLocationAndWeatherByIdQuery.ById? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Nullable wrapper: a JSON null here does not reach NodeAdapter.
                0 -> byId = Adapters.nullable(Adapters.obj(NodeAdapter, true)).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return GetLocationAndWeatherByIdQuery.Locations(
                byId = byId
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationAndWeatherByIdQuery.Locations) {
        writer.name("byId")
        Adapters.nullable(Adapters.obj(NodeAdapter, true)).toJson(writer, customScalarAdapters, value.byId)
    }
}
