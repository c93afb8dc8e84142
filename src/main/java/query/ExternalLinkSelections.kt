package query

import app.content.schema.CoremediaExternalLinkDefinition
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/** Root field of the GetExternalLink query, with its arguments; the response adapters read what lies below it. */
object ExternalLinkSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("CoremediaExternalLink", CoremediaExternalLinkDefinition.definition)
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .build(),
    )
}
