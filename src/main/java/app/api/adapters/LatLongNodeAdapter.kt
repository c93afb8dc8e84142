/*
 * Builds GetLocationByLatLongQuery.ByLatLong from a node object in two steps. It first reads
 * "__typename", then lets LocationDataAdapter parse the same object as a fragment. This relies on
 * ByLatLongAdapter wrapping it in obj(true), which buffers the object so the reader can go back to
 * its first field.
 */
package app.api.adapters

import app.weather2.LocationDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import weather.query.GetLocationByLatLongQuery

object LatLongNodeAdapter : Adapter<GetLocationByLatLongQuery.ByLatLong> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationByLatLongQuery.ByLatLong {
        var __typename: String? = null
        // The loop stops as soon as selectName reports anything but "__typename". The remaining
        // fields are left for the fragment pass after the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads the same object again from its start
        reader.rewind()
        var locationData = LocationDataAdapter.fromJson(reader, customScalarAdapters)

        // A node without "__typename" fails here with NullPointerException, after the fragment has
        // already been parsed.
        var __typename1 = __typename!!
        return GetLocationByLatLongQuery.ByLatLong(
                __typename = __typename1,
                locationData = locationData
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationByLatLongQuery.ByLatLong) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LocationDataAdapter.toJson(writer, customScalarAdapters, value.locationData)
    }
}
