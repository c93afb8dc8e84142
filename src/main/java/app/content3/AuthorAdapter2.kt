package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object AuthorAdapter2 : b_2<ContributorData.PersonDetails> {

    val RESPONSE_NAMES = listOf("firstName", "lastName", "pictures")

    override fun b(reader: f_2, customScalarAdapters: z_2): ContributorData.PersonDetails {
        var firstName: String? = null
        var lastName: String? = null
        var pictures: List<Thumbnail?>? = null

        // reads fields until none of RESPONSE_NAMES is left
        while (true) {
            // Branch numbers follow RESPONSE_NAMES order; reordering the list means reordering
            // these branches.
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> firstName = d_2.i.b(reader, customScalarAdapters)
                1 -> lastName = d_2.i.b(reader, customScalarAdapters)
                2 -> pictures = d_2.a(d_2.b(d_2.c(ThumbnailAdapter5, false))).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Names may stay null, but a missing pictures field throws NullPointerException.
        return ContributorData.PersonDetails(firstName, lastName, pictures!!)
    }

    /**
     * Writes the three fields in RESPONSE_NAMES order.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: ContributorData.PersonDetails) {
        writer.name("firstName")
        d_2.i.a(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        d_2.i.a(writer, customScalarAdapters, value.lastName)
        writer.name("pictures")
        d_2.a(d_2.b(d_2.c(ThumbnailAdapter5, false))).a(writer, customScalarAdapters, value.pictures)
    }
}
