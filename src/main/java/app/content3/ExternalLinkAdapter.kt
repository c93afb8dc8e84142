/*
 * Converts an external link object between JSON and ExternalLink, one field at a time. fromJson
 * collects each listed key into a local variable and then builds the object, which requires id,
 * contentType and contentSource. toJson writes all eleven keys in list order and writes null for
 * optional values that are absent. The thumbnail is handed to ExternalLinkThumbnailAdapter wrapped
 * in obj(true), which buffers the nested object so that adapter can rewind within it.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ExternalLinkAdapter : Adapter<ExternalLink> {
  /**
   * A key's position in this list is the index selectName returns, so the when branches below must
   * keep the same order; for example, "canonicalURL" is index 3 and "title" is index 10.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "contentType",
    "contentSource",
    "canonicalURL",
    "shortTeaserTitle",
    "teaserTitle",
    "thumbnailLink",
    "contentGenre",
    "firstUpdated",
    "lastUpdated",
    "title",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalLink {
    // Every local starts as null, so a key that never appears leaves its value null.
    var id: String? = null
    var contentType: String? = null
    var contentSource: String? = null
    var canonicalURL: String? = null
    var shortTeaserTitle: String? = null
    var teaserTitle: String? = null
    var thumbnailLink: ExternalLink.ExternalLinkThumbnail? = null
    var contentGenre: String? = null
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var title: String? = null

    // Reading stops at the first selectName result outside 0 to 10.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only the first three keys use StringAdapter. The rest use NullableStringAdapter, which
        // also accepts a JSON null.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Buffered so ExternalLinkThumbnailAdapter can rewind; a JSON null gives a null thumbnailLink.
        6 -> thumbnailLink = ExternalLinkThumbnailAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> contentGenre = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If id, contentType or contentSource never appeared, !! throws NullPointerException, and it
    // does so only after the loop has finished reading.
    return ExternalLink(
      id = id!!,
      contentType = contentType!!,
      contentSource = contentSource!!,
      canonicalURL = canonicalURL,
      shortTeaserTitle = shortTeaserTitle,
      teaserTitle = teaserTitle,
      thumbnailLink = thumbnailLink,
      contentGenre = contentGenre,
      firstUpdated = firstUpdated,
      lastUpdated = lastUpdated,
      title = title,
    )
  }

  /**
   * Writes names and values only; opening and closing the surrounding object is left to the
   * caller. Every key is written, including those with null values.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalLink) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)

    writer.name("contentSource")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)

    writer.name("canonicalURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)

    writer.name("shortTeaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)

    writer.name("teaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)

    writer.name("thumbnailLink")
    // A null thumbnailLink is written as JSON null. Otherwise obj(true) opens a nested object to
    // hold the thumbnail's fields.
    ExternalLinkThumbnailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)

    writer.name("contentGenre")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)

    writer.name("firstUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)

    writer.name("lastUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)

    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
