package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object ContentLinkAdapter : b_2<Recipe> {
    /**
     * Each name's position must match its branch number in b, from 0 for id to 10 for title.
     */
    val FIELD_NAMES = listOf(
        "id",
        "contentType",
        "contentSource",
        "canonicalURL",
        "shortTeaserTitle",
        "teaserTitle",
        "thumbnailLink",
        "firstUpdated",
        "lastUpdated",
        "subject",
        "title"
    )

    /**
     * Any result outside 0 to 10 ends the loop; a repeated field keeps its last value.
     */
    override fun b(reader: f_2, customScalarAdapters: z_2): Recipe {
        var id: String? = null
        var contentType: String? = null
        var contentSource: String? = null
        var canonicalURL: String? = null
        var shortTeaserTitle: String? = null
        var teaserTitle: String? = null
        var thumbnailLink: Recipe.ThumbnailLink? = null
        var firstUpdated: String? = null
        var lastUpdated: String? = null
        var subject: List<ContentReference?>? = null
        var title: String? = null

        while (true) {
            when (reader.K1(FIELD_NAMES)) {
                0 -> id = d_2.a.b(reader, customScalarAdapters)
                1 -> contentType = d_2.a.b(reader, customScalarAdapters)
                2 -> contentSource = d_2.a.b(reader, customScalarAdapters)
                3 -> canonicalURL = d_2.i.b(reader, customScalarAdapters)
                4 -> shortTeaserTitle = d_2.i.b(reader, customScalarAdapters)
                5 -> teaserTitle = d_2.i.b(reader, customScalarAdapters)
                // This uses the same adapter chain as the write in a; change both together.
                6 -> thumbnailLink = d_2.b(
                    d_2.c(
                        TypenameImageAdapter,
                        true
                    )
                ).b(reader, customScalarAdapters)

                7 -> firstUpdated = d_2.i.b(reader, customScalarAdapters)
                8 -> lastUpdated = d_2.i.b(reader, customScalarAdapters)

                // Elements of the list may be null, but the list itself is required by the !!
                // below.
                9 -> subject =
                    d_2.a(
                        d_2.b(
                            d_2.c(
                                ContentReferenceAdapter,
                                true
                            )
                        )
                    ).b(reader, customScalarAdapters)

                10 -> title = d_2.i.b(reader, customScalarAdapters)


                else -> break
            }
        }
        // id, contentType, contentSource and subject throw NullPointerException here when missing;
        // the other fields pass through as null.
        return Recipe(
            id!!,
            contentType!!,
            contentSource!!,
            canonicalURL,
            shortTeaserTitle,
            teaserTitle,
            thumbnailLink,
            firstUpdated,
            lastUpdated,
            subject!!,
            title,
        )

    }

    /**
     * Every name is written unconditionally in FIELD_NAMES order, even when its value is null.
     */
    override fun a(
        writer: g_2,
        customScalarAdapters: z_2,
        value: Recipe
    ) {
        writer.name("id")
        d_2.a.a(writer, customScalarAdapters, value.id)
        writer.name("contentType")
        d_2.a.a(writer, customScalarAdapters, value.contentType)
        writer.name("contentSource")
        d_2.a.a(writer, customScalarAdapters, value.contentSource)
        writer.name("canonicalURL")
        d_2.i.a(writer, customScalarAdapters, value.canonicalURL)
        writer.name("shortTeaserTitle")
        d_2.i.a(writer, customScalarAdapters, value.shortTeaserTitle)
        writer.name("teaserTitle")
        d_2.i.a(writer, customScalarAdapters, value.teaserTitle)
        writer.name("thumbnailLink")
        d_2.b(
            d_2.c(
                TypenameImageAdapter,
                true
            )
        ).a(writer, customScalarAdapters, value.thumbnailLink)
        writer.name("firstUpdated")
        d_2.i.a(writer, customScalarAdapters, value.firstUpdated)
        writer.name("lastUpdated")
        d_2.i.a(writer, customScalarAdapters, value.lastUpdated)
        writer.name("subject")
        d_2.a(
            d_2.b(
                d_2.c(
                    ContentReferenceAdapter,
                    true
                )
            )
        ).a(writer, customScalarAdapters, value.subject)
        writer.name("title")
        d_2.i.a(writer, customScalarAdapters, value.title)
    }
}
