/*
 * Lists, as Apollo compiled selections, the nullable size, bitrate and url fields of one media
 * rendition: three Int values and a String url. VideoSelections applies this list under a
 * CoremediaRendition fragment on each element of its renditions list.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

class RenditionSelections {
    companion object {
        val instance by lazy { RenditionSelections() }

        const val fieldCount = 8

        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("bitrate", IntScalarType.type).build(),
                CompiledField.Builder("height", IntScalarType.type).build(),
                CompiledField.Builder("url", StringScalarType.type).build(),
                CompiledField.Builder("width", IntScalarType.type).build()
            )
        }
    }

    fun getFields() = fields
}
