/*
 * Converts the object holding "byLatLong" to and from GetLocationByLatLongQuery.Locations, and
 * delegates the node to LatLongNodeAdapter. Wrapping it with obj(true) buffers the node so
 * LatLongNodeAdapter can rewind the reader. The nullable() wrapper turns a JSON null into a null
 * byLatLong.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import weather.query.GetLocationByLatLongQuery

object ByLatLongAdapter : Adapter<GetLocationByLatLongQuery.Locations> {
    val RESPONSE_NAMES = listOf("byLatLong")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationByLatLongQuery.Locations {
        var byLatLong: GetLocationByLatLongQuery.ByLatLong? = null
        while (true) {
            // A missing "byLatLong" field is accepted here: the loop ends on any index other than
            // 0, and byLatLong stays null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> byLatLong = LatLongNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return GetLocationByLatLongQuery.Locations(
                byLatLong = byLatLong
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationByLatLongQuery.Locations) {
        writer.name("byLatLong")
        LatLongNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.byLatLong)
    }
}
