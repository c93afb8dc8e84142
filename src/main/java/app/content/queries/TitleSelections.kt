/*
 * Lists four nullable title variants (short teaser title, sort title, teaser title and full title)
 * as Apollo compiled selections. ContentRecipeSelections and VideoSelections merge this list into
 * a type-conditioned fragment next to their metadata and date fragments.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import app.content.schema.StringScalarType

class TitleSelections {
    companion object {
        val instance by lazy { TitleSelections() }

        const val fieldCount = 8

        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder("shortTeaserTitle", StringScalarType.type).build(),
                CompiledField.Builder("sortTitle", StringScalarType.type).build(),
                CompiledField.Builder("teaserTitle", StringScalarType.type).build(),
                CompiledField.Builder("title", StringScalarType.type).build()
            )
        }
    }

    fun getFields() = fields
}
