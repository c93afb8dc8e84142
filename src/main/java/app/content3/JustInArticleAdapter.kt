/*
 * Converts a JustInArticle to and from response JSON. fromJson stores each key of the object in a
 * nullable local chosen by the key's index in RESPONSE_NAMES, then checks the required values and
 * builds the data class. toJson writes the twelve keys back in RESPONSE_NAMES order. Teaser text,
 * thumbnail link, subjects and contributors are handed to their own adapters, and the object keeps
 * no state between calls.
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

object JustInArticleAdapter : Adapter<JustInArticle> {
  /**
   * The branch numbers in fromJson are positions in this list, so inserting or reordering a name
   * means renumbering those branches.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "contentType", "contentSource",
      "firstUpdated", "lastUpdated", "canonicalURL", "teaserTitle", "contentGenre", "teaserText",
      "thumbnailLink", "subject", "contributors")

  /**
   * Each local stays null until its key is read. A repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JustInArticle {
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var id: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var contentType: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var contentSource: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var firstUpdated: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var lastUpdated: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var canonicalURL: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var teaserTitle: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var contentGenre: String? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var teaserText: JustInArticle.TeaserText? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var thumbnailLink: JustInArticle.ThumbnailLink? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var subject: List<JustInArticle.Subject?>? = null
    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST")
    var contributors: List<JustInArticle.Contributor?>? = null
    // Keys can arrive in any order. The loop stops once selectName no longer returns an index from
    // RESPONSE_NAMES.
    while (true) {
    when (reader.selectName(RESPONSE_NAMES)) {
      0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
      1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
      2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
      3 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      4 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      5 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      6 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      7 -> contentGenre = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      // teaserText uses plain obj(), while the other nested fields pass true for the buffered
      // form. nullable() turns a JSON null into a null teaserText.
      8 -> teaserText = JustInArticleTeaserTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
      9 -> thumbnailLink = JustInArticleThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
      // A response of "subject": [] yields an empty list, and [null] yields a one-item list
      // holding null, because each element passes through nullable().
      10 -> subject = JustInArticleSubjectAdapter.obj(true).nullable().list().fromJson(reader,
          customScalarAdapters)
      11 -> contributors = JustInArticleContributorAdapter.obj(true).nullable().list().fromJson(reader,
          customScalarAdapters)
      else -> break
    }
    }
    // id, contentType, contentSource, subject and contributors are required; if any of them is
    // missing from the response, its local stays null and !! throws. For example,
    // {"id":"a","contentType":"b","contentSource":"c","subject":[],"contributors":[]} succeeds
    // with the other seven fields null, while the same object without "contributors" fails.
    return JustInArticle(
      id = id!!,
      contentType = contentType!!,
      contentSource = contentSource!!,
      firstUpdated = firstUpdated,
      lastUpdated = lastUpdated,
      canonicalURL = canonicalURL,
      teaserTitle = teaserTitle,
      contentGenre = contentGenre,
      teaserText = teaserText,
      thumbnailLink = thumbnailLink,
      subject = subject!!,
      contributors = contributors!!
    )
  }

  /**
   * Writes key/value pairs only. The enclosing object is begun and ended by the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JustInArticle) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("contentSource")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
    writer.name("firstUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
    writer.name("lastUpdated")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
    writer.name("canonicalURL")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
    writer.name("teaserTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
    writer.name("contentGenre")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)
    writer.name("teaserText")
    // Each write chain matches the one used in fromJson for the same key, so nested values go
    // through the same adapters in both directions.
    JustInArticleTeaserTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.teaserText)
    writer.name("thumbnailLink")
    JustInArticleThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("subject")
    JustInArticleSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters,
        value.subject)
    writer.name("contributors")
    JustInArticleContributorAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters,
        value.contributors)
  }
}
