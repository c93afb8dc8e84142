package app.content.queries

import app.content.schema.StringScalarType
import jn.q_2
import jn.w_2

class TitleSelections {
    companion object {
        val instance by lazy { TitleSelections() }

        const val fieldCount = 8

        /**
         * Four title variants in alphabetical order, all plain strings, with no nesting.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("shortTeaserTitle", StringScalarType.type).c(),
                q_2.a_2("sortTitle", StringScalarType.type).c(),
                q_2.a_2("teaserTitle", StringScalarType.type).c(),
                q_2.a_2("title", StringScalarType.type).c()
            )
        }
    }

    fun getFields() = fields
}
