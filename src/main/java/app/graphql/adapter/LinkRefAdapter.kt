/*
 * Converts a teaser target object by first picking out __typename, then rewinding so
 * OnTeaserAdapter parses the whole object into the teaser part. On output __typename is written
 * first and OnTeaserAdapter adds its fields into the same object.
 */
package app.graphql.adapter

import app.content3.OnTeaserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.TeaserTargetQuery

/**
 * Maps a teaser target as its __typename followed by the OnTeaserAdapter fragment, read from
 * the same object.
 */
object LinkRefAdapter : Adapter<TeaserTargetQuery.CoremediaTeaser> {

    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Relies on reader.rewind(), so the caller has to supply a reader that can go back to the
     * start of the current object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserTargetQuery.CoremediaTeaser {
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
        val onTeaser = OnTeaserAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes typename!! throw NullPointerException, after OnTeaserAdapter
        // has already read the object.
        return TeaserTargetQuery.CoremediaTeaser(
                typename!!,
                onTeaser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeaserTargetQuery.CoremediaTeaser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        OnTeaserAdapter.toJson(writer, customScalarAdapters, value.onTeaser)
    }
}
