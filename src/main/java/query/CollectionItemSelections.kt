package query

import app.content.schema.CoremediaCollectionDefinition
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/** Root field of the GetPelriRexCollection query, with its arguments; the response adapters read what lies below it. */
object CollectionItemSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("CoremediaCollection", CoremediaCollectionDefinition.definition)
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .build(),
    )
}
