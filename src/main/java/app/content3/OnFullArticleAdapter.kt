/*
 * Converts an article fragment between JSON and OnFullArticle. fromJson collects each listed key
 * into a local variable that starts as null. A missing key therefore yields a null property, and
 * no field can make parsing fail for being absent. toJson writes all eight keys in list order,
 * using JSON null for empty values.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnFullArticleAdapter : Adapter<OnFullArticle> {
  /**
   * Each key's position is the index selectName returns, and the when branches below rely on it;
   * for example, "importance" is index 5.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "title",
    "teaserTitle",
    "shortTeaserTitle",
    "lang",
    "infoSource",
    "importance",
    "canonicalURL",
    "canonicalURI",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnFullArticle {
    // Every local starts as null, so any key the response omits stays null in the result.
    var title: String? = null
    var teaserTitle: String? = null
    var shortTeaserTitle: String? = null
    var lang: String? = null
    var infoSource: String? = null
    var importance: Int? = null
    var canonicalURL: String? = null
    var canonicalURI: String? = null

    // The loop ends on the first selectName result outside 0 to 7.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lang = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> infoSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // importance is the only field parsed as an Int; all the others are nullable strings.
        5 -> importance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> canonicalURI = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Builds the result with no non-null checks, since every property of OnFullArticle is
    // nullable.
    return OnFullArticle(
      title = title,
      teaserTitle = teaserTitle,
      shortTeaserTitle = shortTeaserTitle,
      lang = lang,
      infoSource = infoSource,
      importance = importance,
      canonicalURL = canonicalURL,
      canonicalURI = canonicalURI,
    )
  }

  /**
   * Writes only names and values into an object the caller has already opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnFullArticle) {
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
    // A null importance is written as JSON null rather than left out.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.importance)

    writer.name("canonicalURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)

    writer.name("canonicalURI")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURI)
  }
}
