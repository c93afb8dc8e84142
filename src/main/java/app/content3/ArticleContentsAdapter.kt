/*
 * Converts an article's content fields between JSON and ArticleContents objects, in both
 * directions. fromJson reads the keys of the current object through selectName against
 * RESPONSE_NAMES and fills one local per matched index. It stops at the first result outside 0..7.
 * toJson writes the same eight keys in the same order. contentSource and contentType are required:
 * they are read with StringAdapter and asserted at construction. The other six fields may be null.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ArticleContentsAdapter : Adapter<ArticleContents> {
  /**
   * Each name's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this exact order. For example, "importance" sits at index 5 and is decoded
   * by NullableIntAdapter.
   */
  val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf("contentSource", "contentType", "contentGenre", "canonicalURL", "canonicalURI", "importance", "infoSource", "lang")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleContents {
    var contentSource: kotlin.String? = null
    var contentType: kotlin.String? = null
    var contentGenre: kotlin.String? = null
    var canonicalURL: kotlin.String? = null
    var canonicalURI: kotlin.String? = null
    var importance: kotlin.Int? = null
    var infoSource: kotlin.String? = null
    var lang: kotlin.String? = null

    // The loop ends on any selectName result that is not 0..7. If a key appears twice, the later
    // value overwrites the earlier one.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)

        1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)

        2 -> contentGenre = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        3 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        4 -> canonicalURI = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        5 -> importance = NullableIntAdapter.fromJson(reader, customScalarAdapters)

        6 -> infoSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        7 -> lang = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> {
          break@loop
        }
      }
    }

    // If "contentSource" or "contentType" never appeared, its local is still null and the !!
    // throws a NullPointerException instead of building a partial object.
    return ArticleContents(
      contentSource = contentSource!!,
      contentType = contentType!!,
      contentGenre = contentGenre,
      canonicalURL = canonicalURL,
      canonicalURI = canonicalURI,
      importance = importance,
      infoSource = infoSource,
      lang = lang,
    )
  }

  /**
   * Only names and values are written here and no object is opened or closed, so the caller must
   * already have begun the enclosing JSON object. Null optional fields are written as explicit
   * nulls through the nullable adapters, not omitted.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ArticleContents) {
    writer.name("contentSource")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)

    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)

    writer.name("contentGenre")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)

    writer.name("canonicalURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)

    writer.name("canonicalURI")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURI)

    writer.name("importance")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.importance)

    writer.name("infoSource")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.infoSource)

    writer.name("lang")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lang)
  }
}
