package app.content.queries

import app.content.schema.CoremediaDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType
import jn.q_2
import jn.r_2
import jn.s_2
import jn.w_2

class TeasableListSelections {

    companion object {
        val instance by lazy { TeasableListSelections() }

        const val fieldCount = 8

        /**
         * Each items entry is selected with teasableFields, declared below. Because fields is
         * lazy, that list is ready when this one is first built.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("id", s_2.b(IdScalarType.type)).c(),
                q_2.a_2("contentType", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("teaserTitle", StringScalarType.type).c(),
                q_2.a_2("items", s_2.b(s_2.a(CoremediaDefinition.type)))
                    .e(teasableFields)
                    .c()
            )
        }

        /**
         * These 23 type names are repeated verbatim twice in TeasableSelections. If a type is
         * added or removed, all three lists must change together. Only TeaserTitleFields apply to
         * them.
         */
        val teasableFields: List<w_2> by lazy {
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("id", s_2.b(IdScalarType.type)).c(),
                q_2.a_2("contentType", s_2.b(StringScalarType.type)).c(),
                r_2.a_2(
                    "CoremediaTeasable",
                    listOf(
                        "CoremediaArticle", "CoremediaAudio", "CoremediaBook", "CoremediaCollection",
                        "CoremediaDownloadObject", "CoremediaExternalLink", "CoremediaFeed", "CoremediaFilm",
                        "CoremediaGallery", "CoremediaGame", "CoremediaGroup", "CoremediaHTMLFragment",
                        "CoremediaImage", "CoremediaInteractive", "CoremediaMap", "CoremediaPerson",
                        "CoremediaProgram", "CoremediaRecipe", "CoremediaSeries", "CoremediaTeaser",
                        "CoremediaTicker", "CoremediaTrack", "CoremediaVideo"
                    )
                ).b(TeaserTitleFields.instance.getFields()).a()
            )
        }
    }

    fun getFields() = fields
}
