/*
 * Maps the top-level data of the full article query, whose only field is the required Coremedia
 * object. Parsing and writing of that object is delegated to CoremediaContentAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import queries.GetFullArticleQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object FullArticleDataAdapter : Adapter<GetFullArticleQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "Coremedia",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFullArticleQuery.Data {
        var coremedia: GetFullArticleQuery.Coremedia? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the object into memory, which is what allows
                // CoremediaContentAdapter to call reader.rewind() for each matching fragment.
                0 -> coremedia = CoremediaContentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without a Coremedia key, or with a null value, fails here with
        // NullPointerException because the field is required.
        return GetFullArticleQuery.Data(
            coremedia = coremedia!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFullArticleQuery.Data) {
        writer.name("Coremedia")
        CoremediaContentAdapter.obj(true).toJson(writer, customScalarAdapters, value.coremedia)
    }
}
