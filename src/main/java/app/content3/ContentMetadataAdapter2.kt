package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

internal object ContentMetadataAdapter2: b_2<RecipeContents> {

    val RESPONSE_NAMES = listOf(
        "contentSource",
        "contentType",
        "canonicalURL",
        "canonicalURI",
        "importance",
        "infoSource",
        "lang"
    )

    override fun b(reader: f_2, customScalarAdapters: z_2): RecipeContents {

        var contentSource: String? = null
        var contentType: String? = null
        var canonicalURL: String? =null
        var canonicalURI: String? = null
        var importance: Int? = null
        var infoSource: String? = null
        var lang: String? = null
        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> contentSource =
                    d_2.a.b(reader, customScalarAdapters)
                1 -> contentType =
                    d_2.a.b(reader, customScalarAdapters)
                2 -> canonicalURL =
                    d_2.i.b(reader, customScalarAdapters)
                3 -> canonicalURI =
                    d_2.i.b(reader, customScalarAdapters)
                4 -> importance =
                    d_2.k.b(reader, customScalarAdapters)
                5 -> infoSource =
                    d_2.i.b(reader, customScalarAdapters)
                6 -> lang =
                    d_2.i.b(reader, customScalarAdapters)
                else -> break
            }
        }

        return RecipeContents(
            contentSource = contentSource!!,
            contentType = contentType!!,
            canonicalURL = canonicalURL,
            canonicalURI = canonicalURI,
            importance = importance,
            infoSource = infoSource,
            lang = lang
        )

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: RecipeContents) {

        writer.name("contentSource")
        d_2.a.a(writer, customScalarAdapters, value.contentSource)
        writer.name("contentType")
        d_2.a.a(writer, customScalarAdapters, value.contentType)
        writer.name("canonicalURL")
        d_2.i.a(writer, customScalarAdapters, value.canonicalURL)
        writer.name("canonicalURI")
        d_2.i.a(writer, customScalarAdapters, value.canonicalURI)
        writer.name("importance")
        d_2.k.a(writer, customScalarAdapters, value.importance)
        writer.name("infoSource")
        d_2.i.a(writer, customScalarAdapters, value.infoSource)
        writer.name("lang")
        d_2.i.a(writer, customScalarAdapters, value.lang)

    }
}
