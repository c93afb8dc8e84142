package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

internal object PublicationDatesAdapter: b_2<ArticleDates> {

    val RESPONSE_NAMES = listOf(
        "firstUpdated",
        "lastUpdated",
        "publicationDate"
    )

    override fun b(reader: f_2, customScalarAdapters: z_2): ArticleDates {

        var firstUpdated: String? = null
        var lastUpdated: String? = null
        var publicationDate: String? =null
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

        return ArticleDates(
            firstUpdated = firstUpdated,
            lastUpdated = lastUpdated,
            publicationDate = publicationDate
        )

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: ArticleDates) {

        writer.name("firstUpdated")
        d_2.i.a(writer, customScalarAdapters, value.firstUpdated)
        writer.name("lastUpdated")
        d_2.i.a(writer, customScalarAdapters, value.lastUpdated)
        writer.name("publicationDate")
        d_2.i.a(writer, customScalarAdapters, value.publicationDate)

    }
}
