package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

/**
 * Reads and writes an Audio. Each name's position in FIELD_NAMES is the index its branch in b
 * handles, so adding or reordering a name means renumbering the matching branch.
 */
object JustInArticleAdapter : b_2<Audio> {
  val FIELD_NAMES: List<String> = listOf("id", "contentType", "contentSource", "canonicalURL", "shortTeaserTitle", "teaserTitle",
      "thumbnailLink", "contentGenre", "firstUpdated", "lastUpdated", "subject", "title", "duration", "programID")

  override fun b(reader: f_2, customScalarAdapters: z_2): Audio {
    var id_value: String? = null
    var contentType_value: String? = null
    var contentSource_value: String? = null
    var canonicalURL_value: String? = null
    var shortTeaserTitle_value: String? = null
    var teaserTitle_value: String? = null
    var thumbnailLink_value: Audio.AudioThumbnailLink? = null
    var contentGenre_value: String? = null
    var firstUpdated_value: String? = null
    var lastUpdated_value: String? = null
    var subject_value: List<Audio.Subject?>? = null
    var title_value: String? = null
    var duration_value: Int? = null
    var programID_value: Int? = null
    // Fields may arrive in any order, and a repeated field overwrites the earlier value. Any
    // result outside 0 to 13 ends the loop.
    while(true) {
      when (reader.K1(FIELD_NAMES)) {
        0 -> id_value = d_2.a.b(reader, customScalarAdapters)
        1 -> contentType_value = d_2.a.b(reader, customScalarAdapters)
        2 -> contentSource_value = d_2.a.b(reader, customScalarAdapters)
        3 -> canonicalURL_value = d_2.i.b(reader, customScalarAdapters)
        4 -> shortTeaserTitle_value = d_2.i.b(reader, customScalarAdapters)
        5 -> teaserTitle_value = d_2.i.b(reader, customScalarAdapters)
        6 -> thumbnailLink_value = d_2.b(d_2.c(ImageRefAdapter2, true)).b(reader, customScalarAdapters)
        7 -> contentGenre_value = d_2.i.b(reader, customScalarAdapters)
        8 -> firstUpdated_value = d_2.i.b(reader, customScalarAdapters)
        9 -> lastUpdated_value = d_2.i.b(reader, customScalarAdapters)
        // The subject list is typed with nullable elements, so individual entries may be null even
        // though the list itself must be present.
        10 -> subject_value = d_2.a(d_2.b(d_2.c(SubjectAdapter3, true))).b(reader, customScalarAdapters)
        11 -> title_value = d_2.i.b(reader, customScalarAdapters)
        12 -> duration_value = d_2.k.b(reader, customScalarAdapters)
        13 -> programID_value = d_2.k.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // id, contentType, contentSource and subject are asserted non-null, so a payload lacking any
    // of them throws NullPointerException here. Every other field may stay null.
    return Audio(
      id = id_value!!,
      contentType = contentType_value!!,
      contentSource = contentSource_value!!,
      canonicalURL = canonicalURL_value,
      shortTeaserTitle = shortTeaserTitle_value,
      teaserTitle = teaserTitle_value,
      thumbnailLink = thumbnailLink_value,
      contentGenre = contentGenre_value,
      firstUpdated = firstUpdated_value,
      lastUpdated = lastUpdated_value,
      subject = subject_value!!,
      title = title_value,
      duration = duration_value,
      programID = programID_value
    )
  }

  /**
   * Names are written in the same order as FIELD_NAMES, and every name is written even when its
   * value is null.
   */
  override fun a(writer: g_2, customScalarAdapters: z_2, value: Audio) {
    writer.name("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.name("contentType")
    d_2.a.a(writer, customScalarAdapters, value.contentType)
    writer.name("contentSource")
    d_2.a.a(writer, customScalarAdapters, value.contentSource)
    writer.name("canonicalURL")
    d_2.i.a(writer, customScalarAdapters, value.canonicalURL)

    writer.name("shortTeaserTitle")
    d_2.i.a(writer, customScalarAdapters, value.shortTeaserTitle)

    writer.name("teaserTitle")
    d_2.i.a(writer, customScalarAdapters, value.teaserTitle)

    writer.name("thumbnailLink")
    d_2.b(d_2.c(ImageRefAdapter2, true)).a(writer, customScalarAdapters, value.thumbnailLink)

    writer.name("contentGenre")
    d_2.i.a(writer, customScalarAdapters, value.contentGenre)

    writer.name("firstUpdated")
    d_2.i.a(writer, customScalarAdapters, value.firstUpdated)

    writer.name("lastUpdated")
    d_2.i.a(writer, customScalarAdapters, value.lastUpdated)

    writer.name("subject")
    d_2.a(d_2.b(d_2.c(SubjectAdapter3, true))).a(writer, customScalarAdapters, value.subject)

    writer.name("title")
    d_2.i.a(writer, customScalarAdapters, value.title)

    writer.name("duration")
    d_2.k.a(writer, customScalarAdapters, value.duration)

    writer.name("programID")
    d_2.k.a(writer, customScalarAdapters, value.programID)
  }
}
