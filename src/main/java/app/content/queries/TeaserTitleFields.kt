/*
 * Selects just the nullable teaserTitle string, for nesting under any parent that defines it.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import app.content.schema.StringScalarType

object TeaserTitleFields {

    val fields = listOf(
        CompiledField.Builder(
            "teaserTitle",
            StringScalarType.definition
        ).build()
    )

}
