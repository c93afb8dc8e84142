package app.papi.adapters

import app.graphql.stations.GetStationPropertiesQuery.Item
import app.graphql.stations.GetStationPropertiesQuery.PapiServices
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

class ItemsAdapter : b_2<PapiServices> {

    override fun b(reader: f_2, customScalarAdapters: z_2): PapiServices {
        var items: List<Item?>? = null
        // A repeated items field replaces the earlier list.
        while (reader.K1(KEYS) == 0) {
            items = d_2.a(d_2.b(d_2.d(ServiceAdapter.ADAPTER))).b(reader, customScalarAdapters)
        }

        // Throws NullPointerException when the items field never appears.
        return PapiServices(items = items!!)
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: PapiServices) {
        writer.name("items")
        d_2.a(d_2.b(d_2.d(ServiceAdapter.ADAPTER))).a(writer, customScalarAdapters, value.items)
    }

    companion object {

        private val KEYS = listOf("items")

        val ADAPTER = ItemsAdapter()
    }

}
