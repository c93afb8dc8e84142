/*
 * Converts collection JSON to and from OnCollection, an alias of Collection. fromJson matches each
 * key against RESPONSE_NAMES with selectName and stores the value in the local for that index.
 * Once the loop ends it builds the object, and toJson writes the same eleven keys back. Unlike the
 * Coremedia adapters, it reads no __typename and makes no rewind, so one pass over the keys builds
 * the whole result.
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


/**
 * Same fields as the article adapter without subject and contributors; only id, contentType and
 * contentSource are required.
 */
object OnCollectionAdapter : Adapter<OnCollection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCollection {
    // Locals start null and fill in whatever order the keys arrive, so the input need not follow
    // RESPONSE_NAMES order.
    var id: String? = null
    var contentType: String? = null
    var contentSource: String? = null
    var canonicalURL: String? = null
    var shortTeaserTitle: String? = null
    var teaserTitle: String? = null
    var thumbnailLink: Collection.ThumbnailLink? = null
    var contentGenre: String? = null
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var title: String? = null
    // Example: for an object with title "A" and id "7", selectName gives 10, then 0, then a result
    // outside 0..10 at the object's end. So title and id are set and every other local stays null.
    while (true) {
      // Branch numbers are positions in RESPONSE_NAMES; title is 10 here, not 11 as in the article
      // list.
      when (reader.selectName(RESPONSE_NAMES)) {
        // The three required keys use StringAdapter. The rest use NullableStringAdapter, which
        // returns null for an explicit JSON null.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The thumbnail is optional: a missing key leaves null, and the nullable wrapper also
        // takes an explicit JSON null.
        6 -> thumbnailLink = CollectionThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> contentGenre = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A name added to RESPONSE_NAMES needs a branch here too. Otherwise its index falls into
        // else and ends the loop early, leaving any later keys unread.
        10 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A required field absent from the input stays null, and its !! throws NullPointerException
    // here.
    return OnCollection(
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
      title = title
    )
  }

  /**
   * All eleven keys are written, null ones included, in RESPONSE_NAMES order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCollection) {
    // fromJson matches by name, so changing this write order does not break reading the output
    // back.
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
    // The nullable wrapper writes a JSON null when thumbnailLink is null, and otherwise the nested
    // object through CollectionThumbnailLinkAdapter.
    CollectionThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("contentGenre")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)
    writer.name("firstUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
    writer.name("lastUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }

  /**
   * Index order must match the branch numbers in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id",
      "contentType",
      "contentSource",
      "canonicalURL",
      "shortTeaserTitle",
      "teaserTitle",
      "thumbnailLink",
      "contentGenre",
      "firstUpdated",
      "lastUpdated",
      "title")
}
