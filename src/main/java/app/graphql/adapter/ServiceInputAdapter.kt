/*
 * Writes the variables of PapiServicePlaybackQuery as a single service entry encoded by
 * ContributorTypeAdapter. fromJson throws on every call, so this adapter cannot parse.
 */
package app.graphql.adapter

import app.contributor.ContributorTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.PapiServicePlaybackQuery

internal object ServiceInputAdapter : Adapter<PapiServicePlaybackQuery> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): PapiServicePlaybackQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PapiServicePlaybackQuery,
  ) {
    // Only the entry is written here, and the caller opens and closes the enclosing object.
    writer.name("service")
    ContributorTypeAdapter.toJson(writer, customScalarAdapters, value.service)
  }
}
