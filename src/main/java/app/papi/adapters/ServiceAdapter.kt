package app.papi.adapters

import app.graphql.stations.GetStationPropertiesQuery.Item
import app.graphql.stations.GetStationPropertiesQuery.Property
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

class ServiceAdapter : b_2<Item> {

    override fun b(reader: f_2, customScalarAdapters: z_2): Item {
        var serviceId: String? = null
        var properties: List<Property?>? = null

        // Indices follow KEYS: 0 reads serviceID, 1 reads properties, and anything else ends the
        // loop.
        loop@ while (true) {
            when (reader.K1(KEYS)) {
                0 -> serviceId = d_2.i.b(reader, customScalarAdapters)
                1 -> properties = d_2.a(d_2.b(d_2.d(CustomFieldAdapter.ADAPTER))).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // serviceId may stay null, but a missing properties field throws NullPointerException.
        return Item(
            serviceId = serviceId,
            properties = properties!!
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: Item) {
        // Names written here must match KEYS so the output reads back.
        writer.name("serviceID")
        d_2.i.a(writer, customScalarAdapters, value.serviceId)

        writer.name("properties")
        d_2.a(d_2.b(d_2.d(CustomFieldAdapter.ADAPTER))).a(writer, customScalarAdapters, value.properties)
    }

    companion object {
        private val KEYS = listOf("serviceID", "properties")

        val ADAPTER = ServiceAdapter()
    }
}
