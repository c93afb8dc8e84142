package app.content.queries

import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType
import jn.q_2
import jn.r_2
import jn.s_2
import jn.w_2

/**
 * The 23-name teasable list appears twice here and once in TeasableListSelections. Keep all three
 * identical.
 */
class TeasableSelections {


    companion object {
        val instance by lazy { TeasableSelections() }

        const val fieldCount = 8

        /**
         * Shared ids come first, then plain-text teaser fields for all 23 teasable types and the
         * subject taxonomy. After that comes one level of target, and TimestampFields only for
         * CoremediaTeaser.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("id", s_2.b(IdScalarType.type)).c(),
                q_2.a_2("contentSource", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("contentType", s_2.b(StringScalarType.type)).c(),
                r_2.a_2(
                    "CoremediaTeasable",
                    listOf(
                        "CoremediaArticle", "CoremediaAudio", "CoremediaBook", "CoremediaCollection", "CoremediaDownloadObject",
                        "CoremediaExternalLink", "CoremediaFeed", "CoremediaFilm", "CoremediaGallery", "CoremediaGame", "CoremediaGroup",
                        "CoremediaHTMLFragment", "CoremediaImage", "CoremediaInteractive", "CoremediaMap", "CoremediaPerson",
                        "CoremediaProgram", "CoremediaRecipe", "CoremediaSeries", "CoremediaTeaser", "CoremediaTicker", "CoremediaTrack",
                        "CoremediaVideo"
                    )
                ).b(PlainTextTeaserSelections.instance.getFields()).a(),
                q_2.a_2(
                    "subject",
                    s_2.b(s_2.a(CoremediaTaxonomyDefinition.type))
                ).e(taxonomyFields).c(),
                q_2.a_2("target", CoremediaDefinition.type)
                    .e(teasableFields)
                    .c(),
                r_2.a_2(
                    "CoremediaTeaser",
                    listOf("CoremediaTeaser")
                ).b(TimestampFields.instance.getFields())
                    .a()
            )
        }

        /**
         * This has the same shape as SubjectSelections.taxonomyFields: __typename plus
         * NamedEntityFragment on CoremediaTaxonomy.
         */
        val taxonomyFields: List<w_2> by lazy {
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                r_2.a_2("CoremediaTaxonomy", listOf("CoremediaTaxonomy"))
                    .b(NamedEntityFragment.instance.getFields()).a()
            )
        }

        /**
         * This is the selection for target, kept separate from fields. Because fields names
         * target, using fields here would make its lazy initializer read itself and recurse
         * without end, so nesting stops at one target. Subject data differs by type: Teaser uses
         * SubjectFields, Article uses SubjectSelections, Audio uses SubjectTaxonomyFragment and
         * Video uses SubjectFragment. Any other type gets no subject under target.
         */
        val teasableFields: List<w_2> by lazy {
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("id", s_2.b(IdScalarType.type)).c(),
                q_2.a_2("contentSource", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("contentType", s_2.b(StringScalarType.type)).c(),
                r_2.a_2(
                    "CoremediaTeasable",
                    listOf(
                        "CoremediaArticle", "CoremediaAudio", "CoremediaBook", "CoremediaCollection", "CoremediaDownloadObject",
                        "CoremediaExternalLink", "CoremediaFeed", "CoremediaFilm", "CoremediaGallery", "CoremediaGame", "CoremediaGroup",
                        "CoremediaHTMLFragment", "CoremediaImage", "CoremediaInteractive", "CoremediaMap", "CoremediaPerson",
                        "CoremediaProgram", "CoremediaRecipe", "CoremediaSeries", "CoremediaTeaser", "CoremediaTicker", "CoremediaTrack",
                        "CoremediaVideo"
                    )
                ).b(PlainTextTeaserSelections.instance.getFields()).a(),
                r_2.a_2(
                    "CoremediaTeaser",
                    listOf("CoremediaTeaser")
                ).b(SubjectFields.instance.getFields())
                    .a(),
                r_2.a_2(
                    "CoremediaArticle",
                    listOf("CoremediaArticle")
                ).b(SubjectSelections.instance.getFields())
                    .a(),
                r_2.a_2(
                    "CoremediaAudio",
                    listOf("CoremediaAudio")
                ).b(SubjectTaxonomyFragment.instance.getFields())
                    .a(),
                r_2.a_2(
                    "CoremediaVideo",
                    listOf("CoremediaVideo")
                ).b(SubjectFragment.instance.getFields())
                    .a()
            )
        }
    }

    fun getFields() = fields
}
