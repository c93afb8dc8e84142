package app.papi.adapters

import app.graphql.stations.GetStationPropertiesQuery.CustomValue
import app.graphql.stations.GetStationPropertiesQuery.Property
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

class CustomFieldAdapter : b_2<Property> {

    override fun b(reader: f_2, customScalarAdapters: z_2): Property {
        var customValue: CustomValue? = null
        var value: Boolean? = null
        var user: List<String?>? = null
        var type: String? = null

        // Indices follow KEYS: customValue, value, user, type; any other index ends the object.
        loop@ while (true) {
            when (reader.K1(KEYS)) {
                0 -> customValue = d_2.b(d_2.d(KeyValueAdapter.ADAPTER)).b(reader, customScalarAdapters)
                1 -> value = d_2.l.b(reader, customScalarAdapters)
                2 -> user = d_2.a(d_2.i).b(reader, customScalarAdapters)
                3 -> type = d_2.i.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Only user is required here; customValue, value and type may stay null, while a missing
        // user throws NullPointerException.
        return Property(
            customValue = customValue,
            value = value,
            user = user!!,
            type = type,
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: Property) {
        // Fields are written in KEYS order, matching the names the reader expects.
        writer.name("customValue")
        d_2.b(d_2.d(KeyValueAdapter.ADAPTER)).a(writer, customScalarAdapters, value.customValue)

        writer.name("value")
        d_2.l.a(writer, customScalarAdapters, value.value)

        writer.name("user")
        d_2.a(d_2.i).a(writer, customScalarAdapters, value.user)

        writer.name("type")
        d_2.i.a(writer, customScalarAdapters, value.type)
    }

    companion object {

        private val KEYS = listOf("customValue", "value", "user", "type")

        val ADAPTER = CustomFieldAdapter()
    }

}
