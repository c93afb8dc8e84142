/*
 * Writes the query's variables into a request. It writes only a name and a value, with no braces,
 * so the writer must already be inside an object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetAudioDataByIdQuery

object AudioDataByIdInputAdapter : Adapter<GetAudioDataByIdQuery> {
  /**
   * Always throws, because this query object is only written as input, sending its id under "id".
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioDataByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAudioDataByIdQuery,
  ) {
    value.apply {
      writer.name("id")
      // StringAdapter does not accept null, so id must be a non-null String.
      StringAdapter.toJson(writer, customScalarAdapters, id)
    }
  }

}
