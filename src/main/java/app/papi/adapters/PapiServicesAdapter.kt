/*
 * Top-level adapter for the query's Data. It reads the "PapiServices" field through ItemsAdapter,
 * giving the nesting Data → PapiServices → Item → Property → CustomValue. Unlike the inner
 * adapters, it allows the field to be absent or null, and then yields Data with papiServices set
 * to null.
 */
package app.papi.adapters

import app.graphql.stations.GetStationPropertiesQuery.Data
import app.graphql.stations.GetStationPropertiesQuery.PapiServices
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class PapiServicesAdapter : Adapter<Data> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var papiServices: PapiServices? = null
        while (reader.selectName(KEYS) == 0) {
            // A repeated "PapiServices" key overwrites the earlier value.
            papiServices = ItemsAdapter.ADAPTER.obj().nullable().fromJson(reader, customScalarAdapters)
        }

        return Data(papiServices = papiServices)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // Must match the capitalised name in KEYS, or written JSON would not be picked up again by
        // fromJson.
        writer.name("PapiServices")
        ItemsAdapter.ADAPTER.obj().nullable().toJson(writer, customScalarAdapters, value.papiServices)
    }

    companion object {
        private val KEYS = listOf("PapiServices")
        val ADAPTER = PapiServicesAdapter()
    }

}
