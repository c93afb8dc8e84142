package app.content3

import jn.b_2
import jn.d_2
import jn.m_2
import jn.z_2
import nn.f_2
import nn.g_2

object ThumbnailImageAdapter2 : b_2<OnRecipe.ThumbnailLink> {

    override fun b(reader: f_2, customScalarAdapters: z_2): OnRecipe.ThumbnailLink {

        var typename: String? = null
        var images: Images? = null

        while (true) {

            when (reader.K1(RESPONSE_FIELDS)) {

                0 -> typename = d_2.a.b(reader, customScalarAdapters)

                else -> break

            }

        }

        // The type check below needs a typename, so a missing one throws before any fragment is
        // read.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        when {

            // the image fragment is only read when the typename matches it
            m_2.b(m_2.c("CoremediaImage"), customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null) -> {

                reader.j()
                images = PictureAdapter.b(reader, customScalarAdapters)

            }

        }

        // images is null for any non-matching typename.
        return OnRecipe.ThumbnailLink(
            __typename = typename,
            images = images
        )

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: OnRecipe.ThumbnailLink) {

        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)

        // With null images only __typename is written, mirroring b for a non-matching typename.
        val condition = when {
            value.images != null -> true
            else -> false
        }

        when (condition) {

            true -> {
                PictureAdapter.a(writer, customScalarAdapters, value.images!!)
            }

        }

    }

    val RESPONSE_FIELDS = listOf("__typename")

}
