package app.content3

import jn.b_2
import jn.d_2
import jn.m_2
import jn.z_2
import nn.f_2
import nn.g_2

object ImageTypeAdapter : b_2<SavedRecipe.ThumbnailLink> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun b(reader: f_2, customScalarAdapters: z_2): SavedRecipe.ThumbnailLink {
        var typename: String? = null
        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename the type check below cannot run, so reading stops with an error.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }
        // the image fragment is only read when the type matches
        val thumbnail = if (m_2.b(m_2.c("CoremediaImage"), customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null)) {
            // Restart at the object's first field so ImageAdapter sees all of its fields.
            reader.j()
            ImageAdapter.b(reader, customScalarAdapters)
        } else {
            // Types other than CoremediaImage leave thumbnail null.
            null
        }
        return SavedRecipe.ThumbnailLink(
            typename = typename,
            thumbnail = thumbnail
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: SavedRecipe.ThumbnailLink) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)
        // When thumbnail is null only __typename is written, as a read of another type would
        // yield.
        if (value.thumbnail != null) {
            ImageAdapter.a(writer, customScalarAdapters, value.thumbnail)
        }
    }
}
