package app.graphql.adapter

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import queries.GetExternalLinkQuery

/**
 * Write-only: the query's id variable is serialized and never parsed.
 */
internal object ResourceInputAdapter : Adapter<GetExternalLinkQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetExternalLinkQuery {
        // A query object can never come from a response, so this always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetExternalLinkQuery) {
        writer.name("id")
        Adapters.a.toJson(writer, customScalarAdapters, value.id)
    }
}
