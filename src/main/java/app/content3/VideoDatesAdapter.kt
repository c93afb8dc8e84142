/*
 * Converts video date fields between JSON and VideoDates. fromJson collects firstUpdated,
 * lastUpdated and publicationDate into locals that start as null. Missing or JSON-null values
 * therefore become null properties. toJson always writes all three keys in list order into an
 * object the caller has opened.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoDatesAdapter : Adapter<VideoDates> {
  /**
   * A key's position here is the index selectName returns; for example, "publicationDate" maps to
   * branch 2.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "firstUpdated",
    "lastUpdated",
    "publicationDate",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoDates {
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var publicationDate: String? = null

    // The loop ends on the first selectName result outside 0 to 2.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> publicationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No value is required, so an object with none of the three keys still yields a VideoDates
    // with all nulls.
    return VideoDates(
      firstUpdated = firstUpdated,
      lastUpdated = lastUpdated,
      publicationDate = publicationDate,
    )
  }

  /**
   * Null values are written as JSON null, so the output always has all three keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoDates) {
    writer.name("firstUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)

    writer.name("lastUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)

    writer.name("publicationDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicationDate)
  }
}
