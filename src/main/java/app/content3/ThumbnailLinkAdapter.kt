package app.content3

import jn.b_2
import jn.d_2
import jn.m_2
import jn.z_2
import nn.f_2
import nn.g_2

object ThumbnailLinkAdapter : b_2<SavedArticle.ThumbnailLink> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: z_2): SavedArticle.ThumbnailLink {
    var __typename: String? = null
    var _thumbnail: Thumbnail? = null
    while(true) {
      when (reader.K1(FIELD_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is required because the type check below depends on it, so a missing one fails
    // here.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // ImageAdapter reads the thumbnail only when this check against CoremediaImage passes.
    // Otherwise thumbnail stays null.
    if (m_2.b(m_2.c("CoremediaImage"),
        customScalarAdapters.f().c(), __typename, customScalarAdapters.f(), null)) {
      reader.j()
      _thumbnail = ImageAdapter.b(reader, customScalarAdapters)
    }
    return SavedArticle.ThumbnailLink(
      typename = __typename,
      thumbnail = _thumbnail
    )
  }

  override fun a(writer: g_2, customScalarAdapters: z_2, value: SavedArticle.ThumbnailLink) {
    writer.name("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
    // Thumbnail fields are written only when present, so a null thumbnail emits __typename alone.
    if (value.thumbnail != null) {
      ImageAdapter.a(writer, customScalarAdapters, value.thumbnail)
    }
  }
}
