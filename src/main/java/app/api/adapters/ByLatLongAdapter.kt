package app.api.adapters

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import weather.query.GetLocationByLatLongQuery

object ByLatLongAdapter : Adapter<GetLocationByLatLongQuery.Locations> {
    val RESPONSE_NAMES = listOf("byLatLong")
    /**
     * A missing or JSON null "byLatLong" gives Locations with byLatLong = null rather than an
     * exception.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationByLatLongQuery.Locations {
        var byLatLong: GetLocationByLatLongQuery.ByLatLong? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Nullable wrapper: a JSON null here does not reach LatLongNodeAdapter.
                0 -> byLatLong = Adapters.nullable(Adapters.obj(LatLongNodeAdapter, true)).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return GetLocationByLatLongQuery.Locations(
                byLatLong = byLatLong
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationByLatLongQuery.Locations) {
        writer.name("byLatLong")
        Adapters.nullable(Adapters.obj(LatLongNodeAdapter, true)).toJson(writer, customScalarAdapters, value.byLatLong)
    }
}
