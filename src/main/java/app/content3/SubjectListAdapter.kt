package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object SubjectListAdapter : b_2<TeaserSubjects> {

    val RESPONSE_NAMES = listOf("subject")

    override fun b(reader: f_2, customScalarAdapters: z_2): TeaserSubjects {
        var subject: List<SavedArticle.Subject?>? = null

        // reads fields until none of RESPONSE_NAMES is left
        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> subject = d_2.a(d_2.b(d_2.c(TypenameAdapter2, true))).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws NullPointerException if the input had no subject field.
        return TeaserSubjects(subject!!)
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: TeaserSubjects) {
        // Written name must match RESPONSE_NAMES so b can read back what a wrote.
        writer.name("subject")
        d_2.a(d_2.b(d_2.c(TypenameAdapter2, true))).a(writer, customScalarAdapters, value.subject)
    }
}
