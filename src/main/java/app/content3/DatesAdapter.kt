package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object DatesAdapter : b_2<RecipeDates> {
    val RESPONSE_NAMES = listOf("firstUpdated", "lastUpdated", "publicationDate")

    /**
     * All three dates stay null when absent, and any index other than 0 to 2 ends the loop.
     */
    override fun b(
        reader: f_2,
        customScalarAdapters: z_2
    ): RecipeDates {
        // Dates are kept as strings, with no parsing or format check here.
        var firstUpdated: String? = null
        var lastUpdated: String? = null
        var publicationDate: String? = null

        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> firstUpdated =
                    d_2.i.b(reader, customScalarAdapters)

                1 -> lastUpdated =
                    d_2.i.b(reader, customScalarAdapters)

                2 -> publicationDate =
                    d_2.i.b(reader, customScalarAdapters)

                else -> break
            }
        }



        return RecipeDates(
            firstUpdated = firstUpdated,
            lastUpdated = lastUpdated,
            publicationDate = publicationDate
        )
    }

    /**
     * Always writes all three names in this fixed order, including those whose value is null.
     */
    override fun a(
        writer: g_2,
        customScalarAdapters: z_2,
        value: RecipeDates
    ) {
        writer.name("firstUpdated")
        d_2.i.a(writer, customScalarAdapters, value.firstUpdated)

        writer.name("lastUpdated")
        d_2.i.a(writer, customScalarAdapters, value.lastUpdated)

        writer.name("publicationDate")
        d_2.i.a(writer, customScalarAdapters, value.publicationDate)

    }
}
