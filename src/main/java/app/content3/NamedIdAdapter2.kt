package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

internal object NamedIdAdapter2: b_2<SubjectTaxonomyNew> {

    val RESPONSE_NAMES = listOf(
        "id",
        "name"
    )

    override fun b(reader: f_2, customScalarAdapters: z_2): SubjectTaxonomyNew {
        var id: String? = null
        var name: String? =null
        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> id =
                    d_2.a.b(reader, customScalarAdapters)
                1 -> name =
                    d_2.i.b(reader, customScalarAdapters)
                else -> break
            }
        }

        return SubjectTaxonomyNew(
            id = id!!,
            name = name
        )

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: SubjectTaxonomyNew) {
        writer.name("id")
        d_2.a.a(writer, customScalarAdapters, value.id)
        writer.name("name")
        d_2.i.a(writer, customScalarAdapters, value.name)

    }
}
