package app.content.queries

import app.content.schema.StringScalarType
import jn.q_2
import jn.w_2

class UpdatedDatesSelections {
    companion object {
        val instance by lazy { UpdatedDatesSelections() }

        const val fieldCount = 8

        /**
         * The names and order are identical to PublicationDatesSelections: three date fields, each
         * a plain string.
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
