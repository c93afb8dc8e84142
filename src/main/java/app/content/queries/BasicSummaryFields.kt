/*
 * Lists the summary scalars of a content item, all of them nullable: titles in three lengths,
 * language, info source, importance and both canonical URL and URI. With no __typename or
 * fragment, it can be passed to selections() under any parent whose type defines these fields. A
 * missing value then reads as null.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

object BasicSummaryFields {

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
