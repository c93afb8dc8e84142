/*
 * Writes the single teaserId variable of TeaserTargetQuery, always as a non-null string.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.TeaserTargetQuery

object TeaserInputAdapter : Adapter<TeaserTargetQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TeaserTargetQuery {
    // These variables are only ever written, so reading throws an IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TeaserTargetQuery
  ) {
    writer.name("teaserId")
    StringAdapter.toJson(writer, customScalarAdapters, value.teaserId)
  }
}
