/*
 * Reads a Target2 object of GetFullArticleTeaserQuery by keeping only its id field, and writes it
 * back as a single id entry.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetFullArticleTeaserQuery

object ItemIdAdapter : Adapter<GetFullArticleTeaserQuery.Target2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFullArticleTeaserQuery.Target2 {
        var idValue: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> idValue = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A Target2 without an id makes idValue!! throw; no default is supplied.
        return GetFullArticleTeaserQuery.Target2(
            id = idValue!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFullArticleTeaserQuery.Target2) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    /**
     * Position 0 in this list is what the 0 branch in fromJson matches, so reordering names means
     * renumbering the branches.
     */
    val RESPONSE_NAMES = listOf("id")
}
