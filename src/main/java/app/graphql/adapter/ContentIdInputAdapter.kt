/*
 * Serialises GetSavedArticleQuery's variables as a single "id" string field; reading them back
 * throws.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetSavedArticleQuery

object ContentIdInputAdapter : Adapter<GetSavedArticleQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSavedArticleQuery {
    // Parsing is refused because this adapter handles request variables, so any call to fromJson
    // fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSavedArticleQuery,
  ) {
    value.apply {
      // The query's id property is sent under the key "id".
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, id)
    }
  }

}
