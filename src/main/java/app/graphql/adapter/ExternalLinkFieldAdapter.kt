package app.graphql.adapter

import app.content3.ExternalLinkAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetExternalLinkQuery

/**
 * Reads an external link field whose article fragment fields share its JSON object. The rewind
 * lets ExternalLinkAdapter parse from the start of the object, so the reader passed in must be
 * buffered.
 */
object ExternalLinkFieldAdapter : Adapter<GetExternalLinkQuery.ExternalLinkField> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetExternalLinkQuery.ExternalLinkField {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Read the same object again for the fragment fields
    val articleFields = ExternalLinkAdapter.fromJson(reader.apply { rewind() }, customScalarAdapters)
    // A missing "__typename" throws at the !!.
    return GetExternalLinkQuery.ExternalLinkField(
        typename = typename!!,
        externalLink = articleFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetExternalLinkQuery.ExternalLinkField
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // Fragment fields are written into the same object right after "__typename".
    ExternalLinkAdapter.toJson(writer, customScalarAdapters, value.externalLink)
  }
}
