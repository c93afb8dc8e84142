/*
 * Converts a Property to and from Apollo's JSON stream, reading its four keyed fields in any order
 * and handing the nested customValue object to KeyValueAdapter. fromJson asks selectName for the
 * index of each name in KEYS, stores the matching field, and stops at the first result outside
 * 0–3. Only "user" is required. toJson writes the same four names in a fixed order, so its output
 * can be read back by fromJson.
 */
package app.papi.adapters

import app.graphql.stations.GetStationPropertiesQuery.CustomValue
import app.graphql.stations.GetStationPropertiesQuery.Property
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class CustomFieldAdapter : Adapter<Property> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Property {
        // Each field starts as null, so a key that never appears stays null in the result.
        var customValue: CustomValue? = null
        var value: Boolean? = null
        // Declared nullable only while reading; if "user" never appears, the `user!!` below
        // throws.
        var user: List<String?>? = null
        var type: String? = null

        loop@ while (true) {
            when (reader.selectName(KEYS)) {
                // The obj() wrapper opens and closes the nested object, and nullable() lets a JSON
                // null become a null customValue.
                0 -> customValue = KeyValueAdapter.ADAPTER.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> value = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> user = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
                3 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return Property(
            customValue = customValue,
            value = value,
            user = user!!,
            type = type,
        )
    }

    /**
     * Writes only the name/value pairs; the surrounding object braces come from the obj() wrapper
     * that ServiceAdapter applies.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Property) {
        writer.name("customValue")
        KeyValueAdapter.ADAPTER.obj().nullable().toJson(writer, customScalarAdapters, value.customValue)

        writer.name("value")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.value)

        writer.name("user")
        NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.user)

        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }

    companion object {

        /**
         * The position of each name is the index matched in fromJson's when branches, so
         * reordering this list changes which field each value lands in.
         */
        private val KEYS = listOf("customValue", "value", "user", "type")

        val ADAPTER = CustomFieldAdapter()
    }

}
