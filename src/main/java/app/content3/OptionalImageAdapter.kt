package app.content3

import jn.b_2
import jn.d_2
import jn.m_2
import jn.z_2
import nn.f_2
import nn.g_2

object OptionalImageAdapter: b_2<Collection2.ThumbnailLink> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: z_2): Collection2.ThumbnailLink {
    var typeName: String? = null

    while (true) {
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> typeName = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }


    // A missing __typename is an error, while a null image only means the type is not
    // CoremediaImage.
    val thumbnailImage = if (typeName == null) {
      throw IllegalStateException("__typename was not found")
    } else {
      // only read the image fragment when the type is a CoremediaImage
      val isCoremediaImage=m_2.b(m_2.c("CoremediaImage"),customScalarAdapters.f().c(), typeName, customScalarAdapters.f(), null)
      if (isCoremediaImage) {
        reader.j()
        PictureWithAltAdapter.b(reader, customScalarAdapters)
      } else {
        null
      }
    }


    return Collection2.ThumbnailLink(
      typeName,
      thumbnailImage)
  }

  override fun a(writer: g_2, customScalarAdapters: z_2, value: Collection2.ThumbnailLink) {
    writer.name("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typeName)

    // A null image writes nothing more, so the output then holds only __typename.
    if (value.thumbnailImage != null) {
      PictureWithAltAdapter.a(writer, customScalarAdapters, value.thumbnailImage)

    }
  }
}
