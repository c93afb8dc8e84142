package query

import app.content.schema.CoremediaVideoType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/** Root field of the GetVideo query, with its arguments; the response adapters read what lies below it. */
object VideoQuerySelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("CoremediaVideo", CoremediaVideoType.coremediaVideo_definition)
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .build(),
    )
}
