/*
 * Reads and writes the PrimaryWebpage object of PapiServicePlaybackQuery. Its three fields are
 * matched by index in FIELD_NAMES, so they may arrive in any order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.PapiServicePlaybackQuery.PrimaryWebpage

internal object PrimaryWebpageAdapter : Adapter<PrimaryWebpage> {
  val FIELD_NAMES = listOf("url", "id", "__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): PrimaryWebpage {
    var url: String? = null
    var id: String? = null
    var typename: String? = null

    while (true) {
      // Each index matches a position in FIELD_NAMES, and a field seen twice keeps its last value.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id and __typename must have been read, or the !! throws. url stays null both when it was
    // absent and when it was JSON null.
    return PrimaryWebpage(url = url, id = id!!, typename = typename!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PrimaryWebpage,
  ) {
    // Output order is fixed as url, id, __typename, whatever order the fields were read in.
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }
}
