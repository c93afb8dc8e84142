package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object UpdateDatesAdapter : b_2<TeaserDates> {
    val FIELD_NAMES = listOf("firstUpdated", "lastUpdated")

    /**
     * Both dates are optional: an object with neither field yields TeaserDates(null, null).
     */
    override fun b(reader: f_2, customScalarAdapters: z_2): TeaserDates {
        var firstUpdated: String? = null
        var lastUpdated: String? = null

        while (true) {
            when (reader.K1(FIELD_NAMES)) {
                0 -> firstUpdated = d_2.i.b(reader, customScalarAdapters)
                1 -> lastUpdated = d_2.i.b(reader, customScalarAdapters)

                else -> break
            }
        }
        return TeaserDates(firstUpdated, lastUpdated)
    }

    /**
     * Both names are always written, even for null values.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: TeaserDates) {
        writer.name("firstUpdated")
        d_2.i.a(writer, customScalarAdapters, value.firstUpdated)
        writer.name("lastUpdated")
        d_2.i.a(writer, customScalarAdapters, value.lastUpdated)
    }
}
