package app.graphql.adapter

import app.content3.ArticleAdapter
import app.content3.ContentItemAdapter
import app.content3.MediaItemAdapter
import app.content3.OnArticle
import app.content3.OnAudio
import app.content3.OnTeasable
import app.content3.OnVideo
import app.content3.TopicFieldsAdapter
import jn.b_2
import jn.d_2
import jn.m_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.CollectionData

/**
 * A search result whose __typename decides which of four fragments are filled from the same
 * object.
 */
object SearchResultAdapter : b_2<CollectionData.SearchItem> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: z_2): CollectionData.SearchItem {
        var typename: String? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename fails here, before any fragment read.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // each fragment is read from the same object when the typename matches it
        var onArticle: OnArticle? = null
        if (m_2.b(m_2.c("CoremediaArticle"), customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null)) {
            reader.j()
            onArticle = ArticleAdapter.b(reader, customScalarAdapters)
        }
        // The checks are independent, not else-if, so one item can fill several fragments. For
        // example, "CoremediaArticle" appears in both the first list and the last list.
        var onVideo: OnVideo? = null
        if (m_2.b(m_2.c("CoremediaVideo"), customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null)) {
            reader.j()
            onVideo = MediaItemAdapter.b(reader, customScalarAdapters)
        }
        var onAudio: OnAudio? = null
        if (m_2.b(m_2.c("CoremediaAudio"), customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null)) {
            reader.j()
            onAudio = ContentItemAdapter.b(reader, customScalarAdapters)
        }
        var onTeasable: OnTeasable? = null
        // This list also holds "CoremediaVideo" and "CoremediaAudio", so those items can fill
        // onTeasable as well as their own fragment.
        if (m_2.b(m_2.c("CoremediaArticle", "CoremediaAudio", "CoremediaBook", "CoremediaCollection", "CoremediaDownloadObject", "CoremediaExternalLink", "CoremediaFeed", "CoremediaFilm", "CoremediaGallery", "CoremediaGame", "CoremediaGroup", "CoremediaHTMLFragment", "CoremediaImage", "CoremediaInteractive", "CoremediaMap", "CoremediaPerson", "CoremediaProgram", "CoremediaRecipe", "CoremediaSeries", "CoremediaTeaser", "CoremediaTicker", "CoremediaTrack", "CoremediaVideo"), customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null)) {
            reader.j()
            onTeasable = TopicFieldsAdapter.b(reader, customScalarAdapters)
        }
        // Fragments whose check failed stay null, and the item is still returned with its
        // typename.
        return CollectionData.SearchItem(
                typename,
                onArticle,
                onVideo,
                onAudio,
                onTeasable
        )
    }

    /**
     * Writes __typename, then each non-null fragment in read order: article, video, audio,
     * teasable.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: CollectionData.SearchItem) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)

        if (value.onArticle != null) {
            ArticleAdapter.a(writer, customScalarAdapters, value.onArticle)
        }
        if (value.onVideo != null) {
            MediaItemAdapter.a(writer, customScalarAdapters, value.onVideo)
        }
        if (value.onAudio != null) {
            ContentItemAdapter.a(writer, customScalarAdapters, value.onAudio)
        }
        if (value.onTeasable != null) {
            TopicFieldsAdapter.a(writer, customScalarAdapters, value.onTeasable)
        }
    }
}
