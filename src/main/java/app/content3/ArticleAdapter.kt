/*
 * Converts an Article between JSON and its Kotlin form for the Apollo runtime. fromJson scans the
 * object's fields once and stores each value in a local chosen by its index in RESPONSE_NAMES. It
 * then builds the Article and asserts that the required fields were present. toJson writes the
 * same thirteen fields in the same order. Nested thumbnail, subject and contributor objects go
 * through their own adapters, and the nullable() and list() wrappers set whether each value may be
 * null or must be an array.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object ArticleAdapter : Adapter<Article> {
  /**
   * Fields may arrive in any order, and each case only assigns its local, so a field repeated in
   * the JSON keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Article {
    // Every local starts as null, so after the loop null means "never seen" for the required
    // fields and "absent or JSON null" for the optional ones.
    var id: String? = null
    var contentType: String? = null
    var contentSource: String? = null
    var canonicalURL: String? = null
    var shortTeaserTitle: String? = null
    var teaserTitle: String? = null
    var thumbnailLink: Article.ThumbnailLink? = null
    var contentGenre: String? = null
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var subject: List<Article.Subject>? = null
    var title: String? = null
    var contributors: List<Article.Contributor>? = null
    while (true) {
      // selectName returns the position of the next wanted field name in RESPONSE_NAMES, and the
      // reader skips names not in that list. The case numbers must therefore follow the list's
      // order; for example, "subject" is at position 10. Any other result ends the loop, which
      // happens once the object has no more wanted fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // thumbnailLink may be JSON null. obj(true) buffers the nested object before
        // ArticleThumbnailLinkAdapter reads it, which lets that adapter rewind within it.
        6 -> thumbnailLink = ArticleThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> contentGenre = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // list() is applied without nullable(), so subject must be an array whose entries are all
        // objects; null is accepted neither for the array nor for its entries.
        10 -> subject = ArticleSubjectAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        11 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> contributors = ArticleContributorAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! checks throw NullPointerException when id, contentType, contentSource, subject or
    // contributors never appeared in the JSON. An empty subject or contributors array still
    // passes, because only null is rejected.
    return Article(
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
      subject = subject!!,
      title = title,
      contributors = contributors!!
    )
  }

  /**
   * Every field is written, including nullable ones that hold null, in the order of
   * RESPONSE_NAMES. No beginObject or endObject call is made here, so the surrounding braces come
   * from whatever wrapper calls this adapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Article) {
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
    ArticleThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("contentGenre")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)
    writer.name("firstUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
    writer.name("lastUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
    writer.name("subject")
    ArticleSubjectAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.subject)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("contributors")
    ArticleContributorAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.contributors)
  }

  /**
   * Order is significant: each entry's index is the case number used in fromJson, so inserting a
   * name means renumbering every case after it.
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
      "subject",
      "title",
      "contributors")
}
