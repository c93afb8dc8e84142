package app.content.queries

import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRenditionDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType
import jn.q_2
import jn.r_2
import jn.s_2
import jn.w_2

class VideoSelections {
    companion object {
        val instance by lazy { VideoSelections() }

        const val fieldCount = 8

        /**
         * Three CoremediaVideo entries split metadata, titles and publication dates into separate
         * field sets. renditions and thumbnailLink each use the nested lists declared below, which
         * this lazy block reaches only on first use.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("id", s_2.b(IdScalarType.type)).c(),
                r_2.a_2("CoremediaVideo", listOf("CoremediaVideo"))
                    .b(VideoMetadataSelections.instance.getFields())
                    .a(),
                r_2.a_2("CoremediaVideo", listOf("CoremediaVideo"))
                    .b(TitlesFragment.instance.getFields())
                    .a(),
                q_2.a_2("renditions", s_2.b(s_2.a(CoremediaRenditionDefinition.type)))
                    .e(renditionFields)
                    .c(),
                q_2.a_2("thumbnailLink", CoremediaDefinition.type)
                    .e(imageFields)
                    .c(),
                r_2.a_2("CoremediaVideo", listOf("CoremediaVideo"))
                    .b(PublicationDatesSelections.instance.getFields())
                    .a()
            )
        }

        /**
         * Each rendition selects __typename plus MediaFileFragment. The four fields of
         * RenditionSelections are not pulled in here.
         */
        val renditionFields: List<w_2> by lazy {
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                r_2.a_2("CoremediaRendition", listOf("CoremediaRendition"))
                    .b(MediaFileFragment.instance.getFields()).a()
            )
        }
        /**
         * This has the same shape as ContentRecipeSelections.thumbnailFields, but it is lazy here.
         */
        val imageFields: List<w_2> by lazy {
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                r_2.a_2("CoremediaImage", listOf("CoremediaImage"))
                    .b(PictureFields.instance.getFields()).a()
            )
        }
    }

    fun getFields() = fields
}
