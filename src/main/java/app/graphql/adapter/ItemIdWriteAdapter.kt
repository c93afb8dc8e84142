/*
 * Serializes the variables of GetFullArticleTeaserQuery as one id entry written as a string; the
 * adapter only writes.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetFullArticleTeaserQuery

object ItemIdWriteAdapter : Adapter<GetFullArticleTeaserQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFullArticleTeaserQuery {
        // Any attempt to parse throws IllegalStateException, so this adapter must only be used
        // when writing variables.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFullArticleTeaserQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
