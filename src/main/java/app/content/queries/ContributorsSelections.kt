package app.content.queries

import app.content.schema.CoremediaContributorsDefinition
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType
import jn.o_2
import jn.q_2
import jn.r_2
import jn.s_2
import jn.w_2

class ContributorsSelections {
    companion object {
        val instance by lazy { ContributorsSelections() }

        const val fieldCount = 8

        /**
         * Thirteen entries. Three of them (thumbnailLink, subject, contributors) take nested lists
         * declared below, and this lazy block reaches those lists only on first use. Contributors
         * is the only entry that also carries the roleName/"author" pair.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("id", s_2.b(IdScalarType.type)).c(),
                q_2.a_2("contentType", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("contentSource", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("canonicalURL", StringScalarType.type).c(),
                q_2.a_2("shortTeaserTitle", StringScalarType.type).c(),
                q_2.a_2("teaserTitle", StringScalarType.type).c(),
                q_2.a_2("thumbnailLink", CoremediaDefinition.type)
                    .e(imageFields)
                    .c(),
                q_2.a_2("contentGenre", StringScalarType.type).c(),
                q_2.a_2("firstUpdated", StringScalarType.type).c(),
                q_2.a_2("lastUpdated", StringScalarType.type).c(),
                q_2.a_2("subject", s_2.b(s_2.a(CoremediaTaxonomyDefinition.type)))
                    .e(taxonomyFields)
                    .c(),
                q_2.a_2("title", StringScalarType.type).c(),
                q_2.a_2("contributors", s_2.b(s_2.a(CoremediaContributorsDefinition.type)))
                    .b(listOf(
                        o_2.a_2("roleName", "author").a()
                    ))
                    .e(contributorsFields)
                    .c()
            )
        }

        /**
         * Thumbnails here use PictureAltFields, whereas VideoSelections and
         * ContentRecipeSelections use PictureFields for the same CoremediaImage type.
         */
        val imageFields: List<w_2> by lazy {
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                r_2.a_2("CoremediaImage", listOf("CoremediaImage"))
                    .b(PictureAltFields.instance.getFields()).a()
            )
        }

        /**
         * Taxonomy uses TaxonomyFieldsSized here. SubjectSelections and TeasableSelections use
         * NamedEntityFragment for CoremediaTaxonomy instead.
         */
        val taxonomyFields: List<w_2> by lazy {
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                r_2.a_2("CoremediaTaxonomy", listOf("CoremediaTaxonomy"))
                    .b(TaxonomyFieldsSized.instance.getFields()).a()
            )
        }

        /**
         * Only the contributors entry uses this list. ContributorItemsSized supplies the fields
         * for each CoremediaContributors result.
         */
        val contributorsFields: List<w_2> by lazy {
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                r_2.a_2("CoremediaContributors", listOf("CoremediaContributors"))
                    .b(ContributorItemsSized.instance.getFields()).a()
            )
        }
    }

    fun getFields() = fields
}
