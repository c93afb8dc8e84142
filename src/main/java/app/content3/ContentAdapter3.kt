package app.content3

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter

/**
 * [jn.Adapter] implementation for [TopicArticle]
 */
object ContentAdapter3 : Adapter<TopicArticle> {
  /**
   * Reads one TopicArticle object. Keys may arrive in any order. Each case index must match the
   * position of its name in FIELD_NAMES.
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
    var subject: List<TeaserSubjects.Subject?>? = null
    var contributors: List<ContributorData?>? = null
    // The loop ends once selectName returns an index that no case handles.
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        // id, contentType and contentSource use the non-null adapter and are required below.
        0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> contentType = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> contentSource = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> firstUpdated = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> lastUpdated = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> canonicalURL = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> teaserTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> contentGenre = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> teaserText = Adapters.nullable(Adapters.obj(PlainTextAdapter)).fromJson(reader, customScalarAdapters)
        // buffered = true lets the nested adapter read the object more than once. Adapters that
        // rewind after reading __typename need this.
        9 -> thumbnailLink = Adapters.nullable(Adapters.obj(ImageLinkAdapter, buffered = true)).fromJson(reader, customScalarAdapters)
        // Entries may be null, but the list itself must be present.
        10 -> subject = Adapters.list(Adapters.nullable(Adapters.obj(TypenameFragmentAdapter, buffered = true))).fromJson(reader, customScalarAdapters)
        11 -> contributors = Adapters.list(Adapters.nullable(Adapters.obj(SectionReferenceAdapter, buffered = true))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws NullPointerException if its key was absent. An empty array still passes for
    // subject and contributors.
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
    // Every key is named on each write, whatever its value, in FIELD_NAMES order.
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("contentType")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("contentSource")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
    writer.name("firstUpdated")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
    writer.name("lastUpdated")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
    writer.name("canonicalURL")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
    writer.name("teaserTitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
    writer.name("contentGenre")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)
    writer.name("teaserText")
    Adapters.nullable(Adapters.obj(PlainTextAdapter)).toJson(writer, customScalarAdapters, value.teaserText)
    writer.name("thumbnailLink")
    Adapters.nullable(Adapters.obj(ImageLinkAdapter, buffered = true)).toJson(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("subject")
    Adapters.list(Adapters.nullable(Adapters.obj(TypenameFragmentAdapter, buffered = true))).toJson(writer, customScalarAdapters, value.subject)
    writer.name("contributors")
    Adapters.list(Adapters.nullable(Adapters.obj(SectionReferenceAdapter, buffered = true))).toJson(writer, customScalarAdapters, value.contributors)
  }

  /**
   * fromJson maps positions 0 to 11 onto fields, so inserting a name here shifts every later case.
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
