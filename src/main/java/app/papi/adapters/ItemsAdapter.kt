/*
 * Reads and writes the PapiServices wrapper, whose single "items" key holds a list of Item objects
 * that may each be null. Each Item is handled by ServiceAdapter, and the whole adapter is reached
 * from PapiServicesAdapter.
 */
package app.papi.adapters

import app.graphql.stations.GetStationPropertiesQuery.Item
import app.graphql.stations.GetStationPropertiesQuery.PapiServices
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class ItemsAdapter : Adapter<PapiServices> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PapiServices {
        var items: List<Item?>? = null
        // The loop runs only while the next name is "items"; a repeated "items" key replaces the
        // earlier list.
        while (reader.selectName(KEYS) == 0) {
            items = ServiceAdapter.ADAPTER.obj().nullable().list().fromJson(reader, customScalarAdapters)
        }

        // A missing "items" key leaves the list null, and the !! throws.
        return PapiServices(items = items!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PapiServices) {
        writer.name("items")
        ServiceAdapter.ADAPTER.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    companion object {

        private val KEYS = listOf("items")

        val ADAPTER = ItemsAdapter()
    }

}
