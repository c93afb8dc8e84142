/*
 * Serializes GetLocationByLatLongQuery's two coordinates as JSON numbers named "lat" and "long".
 * fromJson always throws, because these variables are only ever written out.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import weather.query.GetLocationByLatLongQuery

object LatLongVariablesAdapter : Adapter<GetLocationByLatLongQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationByLatLongQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationByLatLongQuery) {
        writer.name("lat")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        // The wire name is "long" while the Kotlin property is longitude. Renaming either one
        // changes what the server receives.
        writer.name("long")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}
