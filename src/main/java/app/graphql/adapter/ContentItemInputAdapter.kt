package app.graphql.adapter

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import queries.GetFullArticleQuery

internal object ContentItemInputAdapter : Adapter<GetFullArticleQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFullArticleQuery {
        // Only the id variable is serialized. A query can never be parsed from a response, so this
        // always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFullArticleQuery) {
        writer.name("id")
        Adapters.a.toJson(writer, customScalarAdapters, value.id)
    }
}
