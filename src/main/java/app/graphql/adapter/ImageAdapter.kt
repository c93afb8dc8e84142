/*
 * Reads and writes the Image object of PapiServicePlaybackQuery, whose only field is a list of
 * sizes handed element by element to SizeAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.PapiServicePlaybackQuery
import queries.PapiServicePlaybackQuery.Size

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object ImageAdapter : Adapter<PapiServicePlaybackQuery.Image> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "sizes",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PapiServicePlaybackQuery.Image {
        var sizes: List<Size?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain is built inside out: obj() reads each element as an object, nullable()
                // lets an element be JSON null, and list() expects an array. For example, [{...},
                // null] gives a two-item list whose second item is null.
                0 -> sizes = SizeAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The list itself must be present, so the !! throws if sizes was never selected.
        return PapiServicePlaybackQuery.Image(
            sizes = sizes!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PapiServicePlaybackQuery.Image
    ) {
        writer.name("sizes")
        SizeAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.sizes)
    }
}
