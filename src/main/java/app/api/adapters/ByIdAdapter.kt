/*
 * Converts the JSON object that holds the "byId" field to and from
 * GetLocationAndWeatherByIdQuery.Locations, and hands the field's contents to NodeAdapter. The
 * node is wrapped as a buffered, nullable object. A JSON null therefore becomes a null byId, and
 * NodeAdapter gets a reader it can rewind.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import weather.query.GetLocationAndWeatherByIdQuery

object ByIdAdapter : Adapter<GetLocationAndWeatherByIdQuery.Locations> {
    val RESPONSE_NAMES = listOf("byId")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationAndWeatherByIdQuery.Locations {
        var byId: GetLocationAndWeatherByIdQuery.ById? = null
        while (true) {
            // selectName gives 0 for "byId", and any other result ends the loop. If the field
            // never appears, byId stays null and no error is raised.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> byId = NodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return GetLocationAndWeatherByIdQuery.Locations(
                byId = byId
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationAndWeatherByIdQuery.Locations) {
        writer.name("byId")
        NodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.byId)
    }
}
