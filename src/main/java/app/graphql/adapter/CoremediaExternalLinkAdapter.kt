/*
 * Maps the response data of the external link query, which holds one nullable
 * CoremediaExternalLink object. Both directions delegate the inner object to
 * ExternalLinkFieldAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetExternalLinkQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object CoremediaExternalLinkAdapter : Adapter<GetExternalLinkQuery.ExternalLinkQueryData> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "CoremediaExternalLink",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetExternalLinkQuery.ExternalLinkQueryData {
        var coremediaExternalLink: GetExternalLinkQuery.ExternalLinkField? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the inner object so that ExternalLinkFieldAdapter can rewind
                // it. nullable() turns a JSON null into a Kotlin null, and a missing key also
                // leaves the field null.
                0 -> coremediaExternalLink = ExternalLinkFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetExternalLinkQuery.ExternalLinkQueryData(
            coremediaExternalLink = coremediaExternalLink
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetExternalLinkQuery.ExternalLinkQueryData
    ) {
        // The key is always written, so a null link is written as an explicit JSON null.
        writer.name("CoremediaExternalLink")
        ExternalLinkFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coremediaExternalLink)
    }
}
