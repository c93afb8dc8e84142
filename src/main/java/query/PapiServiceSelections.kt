package query

import app.content.schema.PapiServiceDefinition
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/** Root field of the GetPapiServiceForPlayback query, with its arguments; the response adapters read what lies below it. */
object PapiServiceSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("PapiService", PapiServiceDefinition.definition)
            .arguments(listOf(CompiledArgument.Builder("service", CompiledVariable("service")).build()))
            .build(),
    )
}
