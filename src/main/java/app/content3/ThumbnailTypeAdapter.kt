package app.content3

import jn.b_2
import jn.d_2
import jn.m_2
import jn.z_2
import nn.f_2
import nn.g_2

object ThumbnailTypeAdapter : b_2<JustInArticle.ThumbnailLink> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun b(reader: f_2, customScalarAdapters: z_2): JustInArticle.ThumbnailLink {
        var typename: String? = null
        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename is an error here because the type check below depends on it.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }
        // the image fragment is only read when the type matches
        val thumbnail = if (m_2.b(m_2.c("CoremediaImage"), customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null)) {
            // As in the other adapters, restart at the object's first field before ImageAdapter
            // reads.
            reader.j()
            ImageAdapter.b(reader, customScalarAdapters)
        } else {
            // For any other type thumbnail is null.
            null
        }
        return JustInArticle.ThumbnailLink(
            typename = typename,
            thumbnail = thumbnail
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: JustInArticle.ThumbnailLink) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)
        // A null thumbnail writes only __typename, matching what a read of another type produces.
        if (value.thumbnail != null) {
            ImageAdapter.a(writer, customScalarAdapters, value.thumbnail)
        }
    }
}
