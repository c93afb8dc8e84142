package app.papi.adapters

import app.graphql.stations.GetStationPropertiesQuery.CustomValue
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

class KeyValueAdapter : b_2<CustomValue> {

    override fun b(reader: f_2, customScalarAdapters: z_2): CustomValue {
        var key: String? = null
        var value: Any? = null

        // Indices follow KEYS: 0 reads key, 1 reads value, and any other result ends the object.
        loop@ while (true) {
            when (reader.K1(KEYS)) {
                0 -> key = d_2.a.b(reader, customScalarAdapters)
                1 -> value = d_2.g.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Both fields are required; a missing key or value throws NullPointerException here.
        return CustomValue(
            key = key!!,
            value = value!!,
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: CustomValue) {
        writer.name("key")
        d_2.a.a(writer, customScalarAdapters, value.key)
        writer.name("value")
        d_2.g.a(writer, customScalarAdapters, value.value)
    }

    companion object {

        private val KEYS = listOf("key", "value")

        val ADAPTER = KeyValueAdapter()
    }
}
