/*
 * Serializes the variables of JustInCollectionQuery: id is always written, while limit and offset
 * are written only when they are set. It works only in the write direction; fromJson throws
 * IllegalStateException.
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
import queries.JustInCollectionQuery

object ContentQueryInputAdapter : Adapter<JustInCollectionQuery> {

    /**
     * Any call fails at once, so this adapter must only be used for writing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JustInCollectionQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JustInCollectionQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        // optional variables are written only when a value is present
        if (value.limit is Optional.Present) {
            writer.name("limit")
            // present() writes the wrapped value, so Optional.Present(null) writes an explicit
            // null while Optional.Absent omits the key; for example Present(20) writes "limit":
            // 20.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit as Optional.Present<Int?>)
        }

        // Checked independently of limit, so either key can appear without the other.
        if (value.offset is Optional.Present) {
            writer.name("offset")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset as Optional.Present<Int?>)
        }
    }
}
