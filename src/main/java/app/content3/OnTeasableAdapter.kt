/*
 * Maps a teasable object to and from OnTeasable with five optional fields. fromJson matches keys
 * in one pass with no rewind, and toJson writes the same five keys in list order.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object OnTeasableAdapter : Adapter<OnTeasable> {
  public val RESPONSE_NAMES: List<String> = listOf("canonicalURI", "canonicalURL",
      "shortTeaserTitle", "teaserTitle", "teaserText")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnTeasable {
    // All five holders start null. A repeated key overwrites the earlier value, because the loop
    // keeps running while selectName returns a known index.
    var canonicalURI: String? = null
    var canonicalURL: String? = null
    var shortTeaserTitle: String? = null
    var teaserTitle: String? = null
    var teaserText: OnTeasable.TeaserText? = null

    while(true) {
      // Indices follow RESPONSE_NAMES: 0 canonicalURI, 1 canonicalURL, 2 shortTeaserTitle, 3
      // teaserTitle, 4 teaserText; reordering that list needs matching branch changes.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> canonicalURI = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> shortTeaserTitle = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        3 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // teaserText goes through OnTeasableTeaserTextAdapter; no field here is asserted non-null, so a
        // missing one only stays null.
        4 -> teaserText = OnTeasableTeaserTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The arguments are positional, so they must follow the constructor's parameter order.
    // Swapping the two canonical strings would compile but mix them up.
    return OnTeasable(canonicalURI, canonicalURL, shortTeaserTitle, teaserTitle, teaserText)
  }

  override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: OnTeasable) {
    // The write side uses the same adapters and order as the read side.
    writer.name("canonicalURI")
    // A null value is written as JSON null under its key, so each call writes all five names.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURI)
    writer.name("canonicalURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
    writer.name("shortTeaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)
    writer.name("teaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
    writer.name("teaserText")
    // obj() without true reads the nested object unbuffered. OnTeasableTeaserTextAdapter never
    // rewinds, so it needs no buffer.
    OnTeasableTeaserTextAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.teaserText)
  }
}
