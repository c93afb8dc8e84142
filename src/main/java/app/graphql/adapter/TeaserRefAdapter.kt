package app.graphql.adapter

import app.content3.TeaserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetTeaserQuery

/**
 * Maps a teaser as its __typename followed by the TeaserAdapter fragment fields, which are read
 * from the same object rather than from a nested one.
 */
object TeaserRefAdapter : Adapter<GetTeaserQuery.CoremediaTeaser> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeaserQuery.CoremediaTeaser {
        var typename: String? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind so the fragment adapter reads the same object
        reader.rewind()
        // Runs for every teaser, whatever the typename, because no type check comes before it.
        val onTeaser = TeaserAdapter.fromJson(reader, customScalarAdapters)
        // The typename!! throws a NullPointerException if the loop never read __typename.
        return GetTeaserQuery.CoremediaTeaser(
                typename!!,
                onTeaser
        )
    }

    /**
     * The write order matches the read order: __typename first, then the fragment fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeaserQuery.CoremediaTeaser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        TeaserAdapter.toJson(writer, customScalarAdapters, value.teaser)
    }
}
