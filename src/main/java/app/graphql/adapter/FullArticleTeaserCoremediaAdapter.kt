/*
 * Reads and writes the Coremedia object of GetFullArticleTeaserQuery. fromJson first scans for
 * __typename, and if that type can be a CoremediaTeaser, it rewinds and lets TargetAdapter read
 * the teaser fields from the same object. toJson writes __typename, then any teaser fields flat
 * into that object. Rewinding needs a replayable reader, which FullArticleTeaserDataAdapter
 * supplies through obj(true).
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import queries.GetFullArticleTeaserQuery.Coremedia
import queries.GetFullArticleTeaserQuery.OnCoremediaTeaser

internal object FullArticleTeaserCoremediaAdapter : Adapter<Coremedia> {
  val FIELD_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Coremedia {
    var typename: String? = null
    var onCoremediaTeaser: OnCoremediaTeaser? = null

    // The loop ends at the first selectName result other than 0, and a repeated __typename
    // overwrites the earlier value.
    while (reader.selectName(FIELD_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // A missing __typename is fatal here because the fragment choice below depends on it.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // The teaser fragment is only read when the typename matches CoremediaTeaser.
    if (possibleTypes("CoremediaTeaser").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // Read the same object again from its start for the fragment adapter.
      reader.rewind()
      onCoremediaTeaser = TargetAdapter.fromJson(reader, customScalarAdapters)
    }

    return Coremedia(typename = typename, onCoremediaTeaser = onCoremediaTeaser)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Coremedia,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // A null teaser writes nothing, so for a typename such as CoremediaArticle the output holds
    // only __typename.
    if (value.onCoremediaTeaser != null) {
      TargetAdapter.toJson(writer, customScalarAdapters, value.onCoremediaTeaser)
    }
  }
}
