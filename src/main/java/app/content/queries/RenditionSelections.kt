package app.content.queries

import app.content.schema.IntScalarType
import app.content.schema.StringScalarType
import jn.q_2
import jn.w_2

class RenditionSelections {
    companion object {
        val instance by lazy { RenditionSelections() }

        const val fieldCount = 8

        /**
         * The entries are alphabetical. bitrate, height and width are Int and url is a string. No
         * entry is nested.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2("bitrate", IntScalarType.type).c(),
                q_2.a_2("height", IntScalarType.type).c(),
                q_2.a_2("url", StringScalarType.type).c(),
                q_2.a_2("width", IntScalarType.type).c()
            )
        }
    }

    fun getFields() = fields
}
