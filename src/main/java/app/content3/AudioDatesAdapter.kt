/*
 * Converts an AudioDates between JSON and Kotlin. fromJson fills three optional date strings by
 * their index in RESPONSE_NAMES and passes them positionally to the constructor. toJson writes the
 * same three names back. The caller opens and closes the surrounding object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object AudioDatesAdapter : Adapter<AudioDates> {
  /**
   * This list must stay in step with the when branches in fromJson, which match on positions 0 to
   * 2.
   */
  public val RESPONSE_NAMES: List<String> = listOf("firstUpdated",
      "lastUpdated", "publicationDate")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AudioDates {
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var publicationDate: String? = null

    while(true) {
      // Indices follow RESPONSE_NAMES: 0 firstUpdated, 1 lastUpdated, 2 publicationDate; any other
      // result ends the loop, leaving unread dates null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> publicationDate = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The arguments are positional, so their order must match the AudioDates constructor
    // parameters. Since all three are String?, reordering those parameters would swap dates
    // without any compile error.
    return AudioDates(firstUpdated, lastUpdated, publicationDate)
  }

  override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: AudioDates) {
    // Writes in RESPONSE_NAMES order, and every name is written even when its value is null.
    writer.name("firstUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
    writer.name("lastUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
    writer.name("publicationDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicationDate)
  }
}
