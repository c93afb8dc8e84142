package app.api.adapters

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import weather.query.GetLocationAndWeatherByIdQuery

/**
 * Reads the top-level data of the by-id query; "locations" is the only field it reads.
 */
object LocationsResponseAdapter : Adapter<GetLocationAndWeatherByIdQuery.Data> {
    val RESPONSE_NAMES = listOf("locations")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationAndWeatherByIdQuery.Data {
        var locations: GetLocationAndWeatherByIdQuery.Locations? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ByIdAdapter reads the inner object, which holds the optional byId node.
                0 -> locations = Adapters.obj(app.api.adapters.ByIdAdapter).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Throws when "locations" is absent, though a null byId inside it is accepted.
        return GetLocationAndWeatherByIdQuery.Data(
                locations = locations!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationAndWeatherByIdQuery.Data) {
        writer.name("locations")
        Adapters.obj(app.api.adapters.ByIdAdapter).toJson(writer, customScalarAdapters, value.locations)
    }
}
