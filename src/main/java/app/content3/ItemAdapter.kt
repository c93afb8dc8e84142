package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object ItemAdapter : b_2<Article.ArticleSubject> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun b(
        reader: f_2,
        customScalarAdapters: z_2
    ): Article.ArticleSubject {

        var typeName: String? = null

        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> typeName = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment adapter reads it whole
        reader.j()
        val subjectTaxonomy=SubjectTaxonomyAdapter.b(reader, customScalarAdapters)

        // typeName!! throws if __typename never appeared, even though the subject taxonomy has
        // already been read.
        return Article.ArticleSubject(
            typename = typeName!!,
            subjectTaxonomy = subjectTaxonomy,
        )
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: z_2,
        value: Article.ArticleSubject
    ) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)
        // The taxonomy is written straight after __typename with no name() call of its own,
        // mirroring the read.
        SubjectTaxonomyAdapter.a(writer, customScalarAdapters, value.subjectTaxonomy)
    }
}
