package app.content.queries

import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.StringScalarType
import jn.q_2
import jn.r_2
import jn.s_2
import jn.w_2

class SubjectSelections {
    companion object {
        val instance by lazy { SubjectSelections() }

        const val fieldCount = 8

        /**
         * A single subject entry. TeasableSelections.teasableFields reuses it under
         * CoremediaArticle. Each taxonomy item gets __typename plus NamedEntityFragment.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("subject", s_2.b(s_2.a(CoremediaTaxonomyDefinition.type)))
                    .e(taxonomyFields).c()
            )
        }

        val taxonomyFields: List<w_2> by lazy {
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                r_2.a_2("CoremediaTaxonomy", listOf("CoremediaTaxonomy"))
                    .b(NamedEntityFragment.instance.getFields()).a()
            )
        }
    }

    fun getFields() = fields
}
