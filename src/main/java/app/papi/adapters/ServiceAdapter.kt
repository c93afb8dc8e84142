/*
 * Maps one Item, a service id with its list of Property entries, to and from JSON. fromJson reads
 * "serviceID" and "properties" in any order and passes each property to CustomFieldAdapter. The id
 * may be missing, but the properties list must be present.
 */
package app.papi.adapters

import app.graphql.stations.GetStationPropertiesQuery.Item
import app.graphql.stations.GetStationPropertiesQuery.Property
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class ServiceAdapter : Adapter<Item> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
        var serviceId: String? = null
        var properties: List<Property?>? = null

        loop@ while (true) {
            when (reader.selectName(KEYS)) {
                // The JSON name is "serviceID" with a capital ID while the Kotlin field is
                // serviceId. KEYS and toJson must keep that spelling.
                0 -> serviceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Each list entry may be JSON null, which becomes a null element rather than a
                // skipped one.
                1 -> properties = CustomFieldAdapter.ADAPTER.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If "properties" never appears, the !! throws, even when serviceID was read.
        return Item(
            serviceId = serviceId,
            properties = properties!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
        writer.name("serviceID")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.serviceId)

        writer.name("properties")
        CustomFieldAdapter.ADAPTER.obj().nullable().list().toJson(writer, customScalarAdapters, value.properties)
    }

    companion object {
        private val KEYS = listOf("serviceID", "properties")

        val ADAPTER = ServiceAdapter()
    }
}
