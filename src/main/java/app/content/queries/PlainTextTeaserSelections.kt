package app.content.queries

import app.content.schema.CoremediaRichTextFieldDefinition
import app.content.schema.StringScalarType
import jn.q_2
import jn.w_2

class PlainTextTeaserSelections {
    companion object {
        val instance by lazy { PlainTextTeaserSelections() }

        const val fieldCount = 8

        /**
         * TeasableSelections applies this list to all 23 teasable types. teaserText is rich text,
         * not a scalar, so only its plainText child is selected.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("canonicalURI", StringScalarType.type).c(),
                q_2.a_2("canonicalURL", StringScalarType.type).c(),
                q_2.a_2("shortTeaserTitle", StringScalarType.type).c(),
                q_2.a_2("teaserTitle", StringScalarType.type).c(),
                q_2.a_2("teaserText", CoremediaRichTextFieldDefinition.type)
                    .e(plainTextFields)
                    .c()
            )
        }

        val plainTextFields: List<w_2> by lazy {
            listOf(q_2.a_2("plainText", StringScalarType.type).c())
        }
    }

    fun getFields() = fields
}
