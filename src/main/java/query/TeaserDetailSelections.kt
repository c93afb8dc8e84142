package query

import app.content.schema.CoremediaTeaserType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/** Root field of the GetTeaser query, with its arguments; the response adapters read what lies below it. */
object TeaserDetailSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("CoremediaTeaser", CoremediaTeaserType.coremediaTeaser_definition)
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .build(),
    )
}
