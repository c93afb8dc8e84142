package app.content.queries

import app.content.schema.IntScalarType
import app.content.schema.StringScalarType
import jn.q_2
import jn.w_2

class ContentTeaserSelections {
    companion object {
        /**
         * One shared instance, created on first access; the default lazy mode synchronizes that
         * first creation across threads.
         */
        val instance by lazy { ContentTeaserSelections() }

        const val fieldCount = 8

        /**
         * A flat list of seven strings plus the Int importance, so no entry needs a nested list.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("title", StringScalarType.type).c(),
                q_2.a_2("teaserTitle", StringScalarType.type).c(),
                q_2.a_2("shortTeaserTitle", StringScalarType.type).c(),
                q_2.a_2("lang", StringScalarType.type).c(),
                q_2.a_2("infoSource", StringScalarType.type).c(),
                q_2.a_2("importance", IntScalarType.type).c(),
                q_2.a_2("canonicalURL", StringScalarType.type).c(),
                q_2.a_2("canonicalURI", StringScalarType.type).c()
            )
        }
    }

    fun getFields() = fields

}
