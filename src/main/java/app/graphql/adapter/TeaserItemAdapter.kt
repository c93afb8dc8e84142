/*
 * Reads and writes the top-level data of GetTeaserQuery, whose single field CoremediaTeaser is
 * delegated to TeaserRefAdapter wrapped as a nullable object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetTeaserQuery

object TeaserItemAdapter : Adapter<GetTeaserQuery.Data> {

    val RESPONSE_NAMES = listOf("CoremediaTeaser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeaserQuery.Data {
        var coremediaTeaser: GetTeaserQuery.CoremediaTeaser? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object, which TeaserRefAdapter needs because it
                // rewinds the reader; a JSON null or a missing key leaves the field null.
                0 -> coremediaTeaser = TeaserRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetTeaserQuery.Data(
                coremediaTeaser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeaserQuery.Data) {
        writer.name("CoremediaTeaser")
        // Wraps TeaserRefAdapter exactly as fromJson does, so both directions agree.
        TeaserRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coremediaTeaser)
    }
}
