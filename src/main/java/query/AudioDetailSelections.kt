package query

import app.content.schema.CoremediaAudioDefinition
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/** Root field of the GetAudio query, with its arguments; the response adapters read what lies below it. */
object AudioDetailSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("CoremediaAudio", CoremediaAudioDefinition.definition)
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .build(),
    )
}
