package app.graphql.adapter

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import jn.Optional
import nn.JsonReader
import nn.JsonWriter
import queries.MineDorCollectionQuery

internal object CollectionInputAdapter : Adapter<MineDorCollectionQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MineDorCollectionQuery {
        // Variables are only ever written, so reading them back always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MineDorCollectionQuery) {
        writer.name("id")
        Adapters.a.toJson(writer, customScalarAdapters, value.id)
        // An absent limit or offset leaves the key out entirely instead of sending it as null.
        if (value.limit is Optional.Present<*>) {
            writer.name("limit")
            Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.limit)
        }
        if (value.offset is Optional.Present<*>) {
            writer.name("offset")
            Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.offset)
        }
    }
}
