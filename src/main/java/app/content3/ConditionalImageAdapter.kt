package app.content3

import jn.b_2
import jn.d_2
import jn.m_2
import jn.z_2
import nn.f_2
import nn.g_2

object ConditionalImageAdapter : b_2<ThumbnailContainer.ThumbnailLink> {

    override fun b(reader: f_2, customScalarAdapters: z_2): ThumbnailContainer.ThumbnailLink {

        var typename: String? = null
        var thumbnail: Thumbnail? = null

        while (true) {

            when (reader.K1(RESPONSE_FIELDS)) {

                0 -> typename = d_2.a.b(reader, customScalarAdapters)

                else -> break

            }

        }

        // The type check below needs a typename, so a missing one fails here before any fragment
        // is read.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        when {

            // the image fragment is only read when the typename matches it
            m_2.b(m_2.c("CoremediaImage"), customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null) -> {
                reader.j()
                thumbnail = ImageAdapter.b(reader, customScalarAdapters)
            }

        }

        // thumbnail stays null whenever the typename does not match the image type.
        return ThumbnailContainer.ThumbnailLink(
            __typename = typename,
            thumbnail = thumbnail
        )

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: ThumbnailContainer.ThumbnailLink) {

        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)

        // A null thumbnail means only __typename is written, which matches what b produces for a
        // non-matching typename.
        val condition = when {
            value.thumbnail != null -> true
            else -> false
        }

        when (condition) {

            true -> {
                ImageAdapter.a(writer, customScalarAdapters, value.thumbnail!!)
            }

        }

    }

    val RESPONSE_FIELDS = listOf("__typename")

}
