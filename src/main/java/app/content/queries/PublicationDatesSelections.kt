package app.content.queries

import app.content.schema.StringScalarType
import jn.q_2
import jn.w_2

class PublicationDatesSelections {
    companion object {
        val instance by lazy { PublicationDatesSelections() }

        const val fieldCount = 8

        /**
         * Three date fields, each a plain string. VideoSelections attaches them under its
         * CoremediaVideo entry.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("firstUpdated", StringScalarType.type).c(),
                q_2.a_2("lastUpdated", StringScalarType.type).c(),
                q_2.a_2("publicationDate", StringScalarType.type).c()
            )
        }
    }

    fun getFields() = fields
}
