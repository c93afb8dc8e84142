package app.content3

/**
 * Reads and writes SavedArticle field by field. The names written in a must match FIELD_NAMES so
 * that b can read them back.
 */
object ItemAdapter4 : jn.b_2<SavedArticle> {
  /**
   * A name's position in this list is its branch number in b. Inserting or reordering a name
   * without renumbering the branches puts values into the wrong field.
   */
  val FIELD_NAMES: List<String> = listOf(
  "id", "contentType", "contentSource", "firstUpdated", "lastUpdated", "canonicalURL", "teaserTitle", "contentGenre", "teaserText", "thumbnailLink", "subject", "contributors")

  override fun b(reader: nn.f_2, customScalarAdapters: jn.z_2): SavedArticle {
    var id: String? = null
    var contentType: String? = null
    var contentSource: String? = null
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var canonicalURL: String? = null
    var teaserTitle: String? = null
    var contentGenre: String? = null
    var teaserText: SavedArticle.TeaserText? = null
    var thumbnailLink: SavedArticle.ThumbnailLink? = null
    var subject: List<SavedArticle.Subject?>? = null
    var contributors: List<ContentRef?>? = null
    // Repeats until a result matches no branch. A field seen twice keeps its last value, and a
    // field never seen stays null.
    while (true) {
      // When the loop ends, id, contentType, contentSource, subject and contributors must all have
      // been read, or the !! throws NullPointerException.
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
        7 -> { contentGenre = jn.d_2.i.b(reader, customScalarAdapters)
        }
        8 -> { teaserText = jn.d_2.b(jn.d_2.c(PlainTextAdapter3, false)).b(reader, customScalarAdapters)
        }
        9 -> { thumbnailLink = jn.d_2.b(jn.d_2.c(ThumbnailLinkAdapter, true)).b(reader, customScalarAdapters)
        }
        10 -> { subject = jn.d_2.a(jn.d_2.b(jn.d_2.c(SubjectAdapter2, true))).b(reader, customScalarAdapters)
        }
        11 -> { contributors = jn.d_2.a(jn.d_2.b(jn.d_2.c(ContentRefAdapter2, true))).b(reader, customScalarAdapters)
        }
        else -> return SavedArticle(id!!, contentType!!, contentSource!!, firstUpdated, lastUpdated, canonicalURL, teaserTitle, contentGenre, teaserText, thumbnailLink, subject!!, contributors!!)
      }
    }
  }

  /**
   * Writes every field in FIELD_NAMES order, null ones included, using the same adapters as b.
   */
  override fun a(writer: nn.g_2, customScalarAdapters: jn.z_2, value: SavedArticle) {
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
    writer.name("contentGenre")
    jn.d_2.i.a(writer, customScalarAdapters, value.contentGenre)
    writer.name("teaserText")
    jn.d_2.b(jn.d_2.c(PlainTextAdapter3, false)).a(writer, customScalarAdapters, value.teaserText)
    writer.name("thumbnailLink")
    jn.d_2.b(jn.d_2.c(ThumbnailLinkAdapter, true)).a(writer, customScalarAdapters, value.thumbnailLink)
    writer.name("subject")
    jn.d_2.a(jn.d_2.b(jn.d_2.c(SubjectAdapter2, true))).a(writer, customScalarAdapters, value.subject)
    writer.name("contributors")
    jn.d_2.a(jn.d_2.b(jn.d_2.c(ContentRefAdapter2, true))).a(writer, customScalarAdapters, value.contributors)
  }
}
