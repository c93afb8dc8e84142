package app.content3

/**
 * Reads and writes TopicAudio. The branch numbers in b follow the positions in FIELD_NAMES, and a
 * writes the same names in the same order.
 */
object TeaserAdapter3 : jn.b_2<TopicAudio> {
  /**
   * Adding or reordering a name here requires renumbering the branches in b to match.
   */
  val FIELD_NAMES: List<String> = listOf(
  "id", "contentType", "contentSource", "firstUpdated", "lastUpdated", "canonicalURL", "teaserTitle", "teaserText", "thumbnailLink", "duration")

  override fun b(reader: nn.f_2, customScalarAdapters: jn.z_2): TopicAudio {
    var id: String? = null
    var contentType: String? = null
    var contentSource: String? = null
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var canonicalURL: String? = null
    var teaserTitle: String? = null
    var teaserText: TopicAudio.TeaserText? = null
    var thumbnailLink: TopicAudio.ThumbnailLink? = null
    var duration: Int? = null
    // A field given twice keeps its last value, and fields never given stay null.
    while (true) {
      // When the loop ends, id, contentType and contentSource must have been read, or the !!
      // throws NullPointerException. Duration and the other fields may stay null.
      when (reader.K1(FIELD_NAMES)) {
        0 -> { id = jn.d_2.a.b(reader, customScalarAdapters)
        }
        1 -> { contentType = jn.d_2.a.b(reader, customScalarAdapters)
        }
        2 -> { contentSource = jn.d_2.a.b(reader, customScalarAdapters)
        }
        3 -> { firstUpdated = jn.d_2.i.b(reader, customScalarAdapters)
        }
        4 -> { lastUpdated = jn.d_2.i.b(reader, customScalarAdapters)
        }
        5 -> { canonicalURL = jn.d_2.i.b(reader, customScalarAdapters)
        }
        6 -> { teaserTitle = jn.d_2.i.b(reader, customScalarAdapters)
        }
        7 -> { teaserText = jn.d_2.b(jn.d_2.c(PlainTextAdapter2, false)).b(reader, customScalarAdapters)
        }
        8 -> { thumbnailLink = jn.d_2.b(jn.d_2.c(ConditionalImageAdapter, true)).b(reader, customScalarAdapters)
        }
        9 -> { duration = jn.d_2.k.b(reader, customScalarAdapters)
        }
        else -> return TopicAudio(id!!, contentType!!, contentSource!!, firstUpdated, lastUpdated, canonicalURL, teaserTitle, teaserText, thumbnailLink, duration)
      }
    }
  }

  /**
   * Writes every field, null ones included, using the adapters b reads them with.
   */
  override fun a(writer: nn.g_2, customScalarAdapters: jn.z_2, value: TopicAudio) {
    writer.name("id")
    jn.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.name("contentType")
    jn.d_2.a.a(writer, customScalarAdapters, value.contentType)
    writer.name("contentSource")
    jn.d_2.a.a(writer, customScalarAdapters, value.contentSource)
    writer.name("firstUpdated")
    jn.d_2.i.a(writer, customScalarAdapters, value.firstUpdated)
    writer.name("lastUpdated")
    jn.d_2.i.a(writer, customScalarAdapters, value.lastUpdated)
    writer.name("canonicalURL")
    jn.d_2.i.a(writer, customScalarAdapters, value.canonicalURL)
    writer.name("teaserTitle")
    jn.d_2.i.a(writer, customScalarAdapters, value.teaserTitle)
    writer.name("teaserText")
    jn.d_2.b(jn.d_2.c(PlainTextAdapter2, false)).a(writer, customScalarAdapters, value.teaserText)
    writer.name("thumbnailLink")
    jn.d_2.b(jn.d_2.c(ConditionalImageAdapter, true)).a(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("duration")
    jn.d_2.k.a(writer, customScalarAdapters, value.duration)
  }
}
