/*
 * Writes the variables of the collection query as JSON fields and never reads them back. The
 * caller must already have opened the JSON object, because toJson writes names without beginObject
 * or endObject. The id is always written; limit and offset are written only when their Optional is
 * Present.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import queries.MineDorCollectionQuery

internal object CollectionInputAdapter : Adapter<MineDorCollectionQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MineDorCollectionQuery {
        // Variables only travel from client to server, so reading them back is treated as a misuse
        // and always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MineDorCollectionQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // An Absent limit leaves the key out entirely, while Present(null) writes an explicit JSON
        // null, so the server can tell the two cases apart.
        if (value.limit is Optional.Present<*>) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit as Optional.Present<Int?>)
        }
        if (value.offset is Optional.Present<*>) {
            writer.name("offset")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset as Optional.Present<Int?>)
        }
    }
}
