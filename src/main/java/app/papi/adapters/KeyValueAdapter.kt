/*
 * Converts a CustomValue, a string key paired with an untyped value, between JSON and objects.
 * CustomFieldAdapter uses it for its customValue field. Both fields are required on read.
 */
package app.papi.adapters

import app.graphql.stations.GetStationPropertiesQuery.CustomValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class KeyValueAdapter : Adapter<CustomValue> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomValue {
        var key: String? = null
        // Read through AnyAdapter, so the value can be any JSON shape: object, list, string,
        // number or boolean.
        var value: Any? = null

        loop@ while (true) {
            when (reader.selectName(KEYS)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If either key is absent, its variable stays null and the matching !! throws. The call
        // never returns a partly filled CustomValue.
        return CustomValue(
            key = key!!,
            value = value!!,
        )
    }

    /**
     * Written names match KEYS, so the output reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomValue) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    companion object {

        private val KEYS = listOf("key", "value")

        val ADAPTER = KeyValueAdapter()
    }
}
