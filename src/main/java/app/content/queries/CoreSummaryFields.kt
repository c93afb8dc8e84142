/*
 * Collects eight nullable summary scalars: title, teaser title, short teaser title, language, info
 * source, importance as an Int, and canonical URL and URI.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

object CoreSummaryFields {

    /**
     * Having no type condition or __typename, the list can be nested under any parent that has all
     * eight fields. Every one of them may be absent and read as null.
     */
    val fields = listOf(
        CompiledField.Builder(
            "title",
            StringScalarType.definition
        ).build(),
        CompiledField.Builder(
            "teaserTitle",
            StringScalarType.definition
        ).build(),
        CompiledField.Builder(
            "shortTeaserTitle",
            StringScalarType.definition
        ).build(),
        CompiledField.Builder(
            "lang",
            StringScalarType.definition
        ).build(),
        CompiledField.Builder(
            "infoSource",
            StringScalarType.definition
        ).build(),
        CompiledField.Builder(
            "importance",
            IntScalarType.definition
        ).build(),
        CompiledField.Builder(
            "canonicalURL",
            StringScalarType.definition
        ).build(),
        CompiledField.Builder(
            "canonicalURI",
            StringScalarType.definition
        ).build()
    )

}
