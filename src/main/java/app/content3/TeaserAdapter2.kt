package app.content3

import jn.b_2
import jn.d_2
import jn.m_2
import jn.z_2
import nn.f_2
import nn.g_2

object TeaserAdapter2 : b_2<OnCoremedia> {
    /**
     * Each name's position must match its branch number in b, so reordering this list alone stores
     * values in the wrong variables.
     */
    val FIELD_NAMES = listOf("__typename", "id", "contentSource", "contentType")

    override fun b(reader: f_2, customScalarAdapters: z_2): OnCoremedia {
        var __typename: String? = null
        var id: String? = null
        var contentSource: String? = null
        var contentType: String? = null

        // Any result other than 0 to 3 ends the loop; a field that appears twice keeps its last
        // value.
        while (true) {
            when (reader.K1(FIELD_NAMES)) {
                0 -> __typename = d_2.a.b(reader, customScalarAdapters)
                1 -> id = d_2.a.b(reader, customScalarAdapters)
                2 -> contentSource = d_2.a.b(reader, customScalarAdapters)
                3 -> contentType = d_2.a.b(reader, customScalarAdapters)

                else -> break
            }
        }
        // Only __typename gets a message; a missing id, contentSource or contentType fails later
        // at the !! in the constructor call with a NullPointerException.
        check(__typename != null) { "__typename was not found" }

        // Each matching fragment rewinds the reader and reads the object again.
        val onArticle = if (m_2.b(
                m_2.c("CoremediaArticle"),
                customScalarAdapters.f().c(),
                __typename,
                customScalarAdapters.f(),
                null
            )
        ) {
            reader.j()
            ArticleAdapter.b(reader, customScalarAdapters)
        } else null

        val onAudio = if (m_2.b(
                m_2.c("CoremediaAudio"),
                customScalarAdapters.f().c(),
                __typename,
                customScalarAdapters.f(),
                null
            )
        ) {
            reader.j()
            ContentItemAdapter.b(reader, customScalarAdapters)
        } else null

        // Every typename in this list, including CoremediaTeaser, CoremediaVideo and
        // CoremediaRecipe, also fills onTeasable; a typename outside it leaves onTeasable null.
        val onTeasable = if (m_2.b(
                m_2.c(
                    "CoremediaArticle",
                    "CoremediaAudio",
                    "CoremediaBook",
                    "CoremediaCollection",
                    "CoremediaDownloadObject",
                    "CoremediaExternalLink",
                    "CoremediaFeed",
                    "CoremediaFilm",
                    "CoremediaGallery",
                    "CoremediaGame",
                    "CoremediaGroup",
                    "CoremediaHTMLFragment",
                    "CoremediaImage",
                    "CoremediaInteractive",
                    "CoremediaMap",
                    "CoremediaPerson",
                    "CoremediaProgram",
                    "CoremediaRecipe",
                    "CoremediaSeries",
                    "CoremediaTeaser",
                    "CoremediaTicker",
                    "CoremediaTrack",
                    "CoremediaVideo"
                ),
                customScalarAdapters.f().c(),
                __typename,
                customScalarAdapters.f(),
                null
            )
        ) {
            reader.j()
            TopicFieldsAdapter.b(reader, customScalarAdapters)
        } else null

        val onTeaser = if (m_2.b(
                m_2.c("CoremediaTeaser"),
                customScalarAdapters.f().c(),
                __typename,
                customScalarAdapters.f(),
                null
            )
        ) {
            reader.j()
            ContentLinkAdapter2.b(reader, customScalarAdapters)
        } else null

        val onVideo = if (m_2.b(
                m_2.c("CoremediaVideo"),
                customScalarAdapters.f().c(),
                __typename,
                customScalarAdapters.f(),
                null
            )
        ) {
            reader.j()
            MediaItemAdapter.b(reader, customScalarAdapters)
        } else null

        val onRecipe = if (m_2.b(
                m_2.c("CoremediaRecipe"),
                customScalarAdapters.f().c(),
                __typename,
                customScalarAdapters.f(),
                null
            )
        ) {
            reader.j()
            ThumbnailAdapter4.b(reader, customScalarAdapters)
        } else null

        return OnCoremedia(
            __typename,
            id!!,
            contentSource!!,
            contentType!!,
            onArticle,
            onAudio,
            onTeasable,
            onTeaser,
            onVideo,
            onRecipe
        )
    }

    /**
     * The four scalar fields come first; fragment fields follow with no name written before them,
     * so they land in the same object, in the order b checks them.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: OnCoremedia) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        d_2.a.a(writer, customScalarAdapters, value.id)

        writer.name("contentSource")
        d_2.a.a(writer, customScalarAdapters, value.contentSource)

        writer.name("contentType")
        d_2.a.a(writer, customScalarAdapters, value.contentType)

        if (value.onArticle != null) {
            ArticleAdapter.a(writer, customScalarAdapters, value.onArticle)
        }
        if (value.onAudio != null) {
            ContentItemAdapter.a(writer, customScalarAdapters, value.onAudio)
        }
        if (value.onTeasable != null) {
            TopicFieldsAdapter.a(writer, customScalarAdapters, value.onTeasable)
        }
        if (value.onTeaser != null) {
            ContentLinkAdapter2.a(writer, customScalarAdapters, value.onTeaser)
        }
        if (value.onVideo != null) {
            MediaItemAdapter.a(writer, customScalarAdapters, value.onVideo)
        }
        if (value.onRecipe != null) {
            ThumbnailAdapter4.a(writer, customScalarAdapters, value.onRecipe)
        }
    }
}
