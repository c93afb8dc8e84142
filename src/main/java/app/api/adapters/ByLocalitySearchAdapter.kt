/*
 * Converts the object holding "byLocalitySearch" to and from LocationSearchQuery.Locations. The
 * field is read as a JSON array, and each element is a buffered object parsed by
 * LocalitySearchNodeAdapter. Unlike the single-node lookups, the list is not wrapped in
 * nullable().
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import weather.query.LocationSearchQuery

object ByLocalitySearchAdapter : Adapter<LocationSearchQuery.Locations> {
    val RESPONSE_NAMES = listOf("byLocalitySearch")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationSearchQuery.Locations {
        var byLocalitySearch: List<LocationSearchQuery.ByLocalitySearch>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> byLocalitySearch = LocalitySearchNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // byLocalitySearch!! throws NullPointerException when the field was absent. An empty array
        // still passes as an empty list.
        return LocationSearchQuery.Locations(
                byLocalitySearch = byLocalitySearch!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationSearchQuery.Locations) {
        writer.name("byLocalitySearch")
        LocalitySearchNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.byLocalitySearch)
    }
}
