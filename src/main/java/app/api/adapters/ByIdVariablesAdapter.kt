/*
 * Writes the query's single variable, id, as a JSON string field named "id". Variables only travel
 * outward, so reading them back is not supported and fromJson always throws IllegalStateException.
 */
package app.api.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import weather.query.GetLocationAndWeatherByIdQuery

object ByIdVariablesAdapter : Adapter<GetLocationAndWeatherByIdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationAndWeatherByIdQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationAndWeatherByIdQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
