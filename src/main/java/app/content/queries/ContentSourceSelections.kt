package app.content.queries

import app.content.schema.IntScalarType
import app.content.schema.StringScalarType
import jn.q_2
import jn.s_2
import jn.w_2

class ContentSourceSelections {
    companion object {
        val instance by lazy { ContentSourceSelections() }

        const val fieldCount = 8

        /**
         * This is ContentMetadataSelections plus contentGenre, and it holds eight scalars. The
         * entry order differs from that list, so compare the two by name, not by position.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("contentSource", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("contentType", s_2.b(StringScalarType.type)).c(),
                q_2.a_2("contentGenre", StringScalarType.type).c(),
                q_2.a_2("canonicalURL", StringScalarType.type).c(),
                q_2.a_2("canonicalURI", StringScalarType.type).c(),
                q_2.a_2("importance", IntScalarType.type).c(),
                q_2.a_2("infoSource", StringScalarType.type).c(),
                q_2.a_2("lang", StringScalarType.type).c()
            )
        }
    }

    fun getFields() = fields
}
