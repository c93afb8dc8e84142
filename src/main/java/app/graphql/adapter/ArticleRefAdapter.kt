package app.graphql.adapter

import app.content3.ContentAdapter4
import app.content3.JustInArticle
import jn.b_2
import jn.d_2
import jn.m_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.JustInCollectionQuery

/**
 * A collection item with __typename, id and contentType, plus article fields only when the
 * typename matches.
 */
object ArticleRefAdapter : b_2<JustInCollectionQuery.Item> {

    val RESPONSE_NAMES = listOf("__typename", "id", "contentType")

    override fun b(reader: f_2, customScalarAdapters: z_2): JustInCollectionQuery.Item {
        var typename: String? = null
        var id: String? = null
        var contentType: String? = null
        var justInArticle: JustInArticle? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.b(reader, customScalarAdapters)
                1 -> id = d_2.a.b(reader, customScalarAdapters)
                2 -> contentType = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename fails here with an IllegalStateException, before any fragment is
        // read.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // the article fragment is read only when the typename matches
        if (m_2.b(m_2.c("CoremediaArticle"), customScalarAdapters.f().c(), typename, customScalarAdapters.f(), null)) {
            reader.j()
            // For any other typename, justInArticle stays null.
            justInArticle = ContentAdapter4.b(reader, customScalarAdapters)
        }
        // The id!! and contentType!! throw a NullPointerException if either field was absent.
        return JustInCollectionQuery.Item(
                typename,
                id!!,
                contentType!!,
                justInArticle
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: JustInCollectionQuery.Item) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)

        writer.name("id")
        d_2.a.a(writer, customScalarAdapters, value.id)

        writer.name("contentType")
        d_2.a.a(writer, customScalarAdapters, value.contentType)

        // The fragment is written only if it was read, so a non-article item gets no article
        // fields.
        if (value.justInArticle != null) {
            ContentAdapter4.a(writer, customScalarAdapters, value.justInArticle)
        }
    }
}
