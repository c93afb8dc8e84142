package app.papi.adapters

import app.graphql.stations.GetStationPropertiesQuery.Data
import app.graphql.stations.GetStationPropertiesQuery.PapiServices
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

class PapiServicesAdapter : b_2<Data> {

    override fun b(reader: f_2, customScalarAdapters: z_2): Data {
        var papiServices: PapiServices? = null
        // With one key, any other index stops reading; a repeated PapiServices field replaces the
        // earlier one.
        while (reader.K1(KEYS) == 0) {
            papiServices = d_2.b(d_2.d(ItemsAdapter.ADAPTER)).b(reader, customScalarAdapters)
        }

        // papiServices stays null when the field never appears.
        return Data(papiServices = papiServices)
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: Data) {
        writer.name("PapiServices")
        d_2.b(d_2.d(ItemsAdapter.ADAPTER)).a(writer, customScalarAdapters, value.papiServices)
    }

    companion object {
        private val KEYS = listOf("PapiServices")
        val ADAPTER = PapiServicesAdapter()
    }

}
