package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object TypenameEntryAdapter : b_2<AudioSubjects.Subject> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: z_2): AudioSubjects.Subject {
        var typename: String? = null
        while (true) {
            // Any result other than 0 ends the loop, so only __typename is collected by this pass.
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // read the fragment fields from the start of the object
        reader.j()
        val subjectSummary = NamedIdAdapter.b(reader, customScalarAdapters)
        // typename!! throws if the response carried no __typename.
        return AudioSubjects.Subject(
            typename = typename!!,
            subjectSummary = subjectSummary
        )
    }

    /**
     * Fragment fields follow __typename in the same object, in the order they were read.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: AudioSubjects.Subject) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)
        NamedIdAdapter.a(writer, customScalarAdapters, value.subjectSummary)
    }
}
