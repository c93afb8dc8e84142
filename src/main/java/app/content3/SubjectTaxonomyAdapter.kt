/*
 * Converts SubjectTaxonomy to and from JSON with a required id and an optional name, reading both
 * in one pass and writing both keys in the same order.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SubjectTaxonomyAdapter : Adapter<SubjectTaxonomy> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubjectTaxonomy {
    var id: String? = null
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without id fails at the !! with NullPointerException; a missing name simply stays
    // null.
    return SubjectTaxonomy(
      id = id!!,
      name = name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubjectTaxonomy) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // name is always written, as a JSON null when absent, so the output always holds both keys.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
