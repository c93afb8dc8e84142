package app.graphql.adapter

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import queries.GetExternalLinkQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object CoremediaExternalLinkAdapter : Adapter<GetExternalLinkQuery.ExternalLinkQueryData> {
    /**
     * Index 0 is the only handled position. Any other result of the lookup ends the read loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "CoremediaExternalLink",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetExternalLinkQuery.ExternalLinkQueryData {
        var coremediaExternalLink: GetExternalLinkQuery.ExternalLinkField? = null

        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> coremediaExternalLink = Adapters.b(
                    Adapters.c(TeaserFragmentAdapter, true)
                ).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No null check is made, so a response without CoremediaExternalLink gives data with a
        // null link instead of failing.
        return GetExternalLinkQuery.ExternalLinkQueryData(
            coremediaExternalLink = coremediaExternalLink
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetExternalLinkQuery.ExternalLinkQueryData
    ) {
        // The key is written even when the link is null.
        writer.name("CoremediaExternalLink")
        Adapters.b(
            Adapters.c(TeaserFragmentAdapter, true)
        ).toJson(writer, customScalarAdapters, value.coremediaExternalLink)
    }
}
