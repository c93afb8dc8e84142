package app.content.queries

import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRichTextFieldDefinition
import app.content.schema.IdScalarType
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType
import jn.q_2
import jn.r_2
import jn.s_2
import jn.w_2

class ContentDetailSelections {
    companion object {
        val instance by lazy { ContentDetailSelections() }

        const val fieldCount = 8

        /**
         * This is lazy, so the lists declared below it are already built when it first runs.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("id", s_2.b(IdScalarType.type)).c(),
                q_2.a_2("contentType", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("contentSource", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("firstUpdated", StringScalarType.type).c(),
                q_2.a_2("lastUpdated", StringScalarType.type).c(),
                q_2.a_2("canonicalURL", StringScalarType.type).c(),
                q_2.a_2("teaserTitle", StringScalarType.type).c(),
                q_2.a_2("teaserText", CoremediaRichTextFieldDefinition.type)
                    .e(plainTextFields)
                    .c(),
                q_2.a_2("thumbnailLink", CoremediaDefinition.type)
                    .e(thumbnailFields)
                    .c(),
                q_2.a_2("duration", IntScalarType.type).c()
            )
        }

        val plainTextFields: List<w_2> by lazy {
            listOf(q_2.a_2("plainText", StringScalarType.type).c())
        }

        /**
         * This list is eager, unlike fields. It is built when the companion is first loaded, so
         * Contributor.instance.getFields() is called at that point. The teaserText entry above is
         * rich text, and only its plainText child is selected.
         */
        val thumbnailFields: List<w_2> =
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                r_2.a_2(
                    "CoremediaImage",
                    listOf("CoremediaImage")
                ).b(Contributor.instance.getFields())
                    .a()
            )
    }

    fun getFields() = fields
}
