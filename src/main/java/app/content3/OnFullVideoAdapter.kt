/*
 * Maps the OnFullVideo fragment between JSON and its data class. fromJson keeps one nullable local
 * per field and fills it whenever selectName reports that key. It builds the object after the
 * loop, so keys may come in any order and none is required. toJson emits all eight keys in
 * FIELD_NAMES order, writing JSON null for empty values, so fromJson can read its own output back.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


/**
 * [Adapter] implementation for [OnFullVideo]
 */
object OnFullVideoAdapter : Adapter<OnFullVideo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnFullVideo {
    var title: String? = null
    var teaserTitle: String? = null
    var shortTeaserTitle: String? = null
    var lang: String? = null
    var infoSource: String? = null
    var importance: Int? = null
    var canonicalURL: String? = null
    var canonicalURI: String? = null
    while (true) {
      // Branch numbers are positions in FIELD_NAMES. The input {"lang":"en","importance":3} hits
      // branches 3 and 5, giving lang "en", importance 3 and the other six fields null.
      when(reader.selectName(FIELD_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lang = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> infoSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // importance is the only integer field and uses NullableIntAdapter. Every other field is a
        // nullable string.
        5 -> importance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> canonicalURI = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnFullVideo(
        title = title,
        teaserTitle = teaserTitle,
        shortTeaserTitle = shortTeaserTitle,
        lang = lang,
        infoSource = infoSource,
        importance = importance,
        canonicalURL = canonicalURL,
        canonicalURI = canonicalURI
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnFullVideo
  ) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("teaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
    writer.name("shortTeaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)
    writer.name("lang")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lang)
    writer.name("infoSource")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.infoSource)
    writer.name("importance")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.importance)
    writer.name("canonicalURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
    writer.name("canonicalURI")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURI)
  }

  /**
   * To add a field, append its name here and add a branch with the matching index in fromJson.
   * Reordering this list would assign values to the wrong fields.
   */
  val FIELD_NAMES = listOf(
    "title",
    "teaserTitle",
    "shortTeaserTitle",
    "lang",
    "infoSource",
    "importance",
    "canonicalURL",
    "canonicalURI"
  )
}
