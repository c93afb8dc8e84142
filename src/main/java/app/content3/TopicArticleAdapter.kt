/*
 * Converts a TopicArticle between JSON and its data class. fromJson reads the scalar fields with
 * string adapters and hands teaser text, thumbnail link, subjects and contributors to their own
 * adapters. It then checks that the required fields arrived. toJson writes the twelve keys in
 * FIELD_NAMES order, including every key that fromJson requires.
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


/**
 * [Adapter] implementation for [TopicArticle]
 */
object TopicArticleAdapter : Adapter<TopicArticle> {
  /**
   * The required values are id, contentType, contentSource, subject and contributors. The rest
   * stay null when their keys are absent.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicArticle {
    var _id: String? = null
    var contentType: String? = null
    var contentSource: String? = null
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var canonicalURL: String? = null
    var teaserTitle: String? = null
    var contentGenre: String? = null
    var teaserText: TopicArticle.TopicArticleTeaserText? = null
    var thumbnailLink: TopicArticle.TopicArticleThumbnailLink? = null
    var subject: List<TopicArticle.TopicArticleSubject?>? = null
    var contributors: List<TopicArticle.TopicArticleContributor?>? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        // The "id" key lands in the local _id. The first three fields are read with the
        // non-nullable StringAdapter, unlike the nullable string fields that follow.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> contentGenre = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // teaserText is read with an unbuffered obj(). The next three use obj(buffered = true),
        // which reads each object fully into memory before its adapter parses it, so that adapter
        // may rewind the reader.
        8 -> teaserText = TopicArticleTeaserTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        9 -> thumbnailLink = TopicArticleThumbnailLinkAdapter.obj(buffered = true).nullable().fromJson(reader, customScalarAdapters)
        // subject and contributors are arrays whose entries may be null. The arrays themselves are
        // required by the !! checks below.
        10 -> subject = TopicArticleSubjectAdapter.obj(buffered = true).nullable().list().fromJson(reader, customScalarAdapters)
        11 -> contributors = TopicArticleContributorAdapter.obj(buffered = true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! checks run only after the whole object has been consumed. For example, an object
    // without "contributors" is read completely and then throws a NullPointerException here.
    return TopicArticle(
        id = _id!!,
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
        contributors = contributors!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TopicArticle
  ) {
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
    // teaserText and thumbnailLink are written as JSON null when absent. The adapter chains here
    // must match those in fromJson so that written data reads back the same way.
    writer.name("teaserText")
    TopicArticleTeaserTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.teaserText)
    writer.name("thumbnailLink")
    TopicArticleThumbnailLinkAdapter.obj(buffered = true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("subject")
    TopicArticleSubjectAdapter.obj(buffered = true).nullable().list().toJson(writer, customScalarAdapters, value.subject)
    writer.name("contributors")
    TopicArticleContributorAdapter.obj(buffered = true).nullable().list().toJson(writer, customScalarAdapters, value.contributors)
  }

  /**
   * Indexes here are the branch numbers in fromJson. A new key must be appended with a matching
   * branch, and toJson writes the keys in this same order.
   */
  val FIELD_NAMES = listOf(
    "id",
    "contentType",
    "contentSource",
    "firstUpdated",
    "lastUpdated",
    "canonicalURL",
    "teaserTitle",
    "contentGenre",
    "teaserText",
    "thumbnailLink",
    "subject",
    "contributors"
  )
}
