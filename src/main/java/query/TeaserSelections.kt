package query

import app.content.schema.CoremediaDefinition
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/** Root field of the GetFullArticleTeaser query, with its arguments; the response adapters read what lies below it. */
object TeaserSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("Coremedia", CoremediaDefinition.definition)
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .build(),
    )
}
