package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object VideoContentsAdapter : b_2<VideoContents> {
    /**
     * The order must match the indices in b(): position 0 is contentSource and 8 is lang, so
     * reordering shifts every field.
     */
    val RESPONSE_NAMES =
        listOf(
            "contentSource",
            "contentType",
            "contentGenre",
            "canonicalURI",
            "canonicalURL",
            "duration",
            "importance",
            "infoSource",
            "lang"
        )

    override fun b(
        reader: f_2,
        customScalarAdapters: z_2
    ): VideoContents {
        var contentSource: String? = null
        var contentType:  String? = null
        var contentGenre: String? = null
        var canonicalURI:  String? = null
        var canonicalURL:  String? = null
        var duration:  Int? = null
        var importance: Int? = null
        var infoSource: String? = null
        var lang: String? = null

        // Runs until an index outside 0 to 8 comes back; a repeated field overwrites the earlier
        // value.
        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> contentSource = d_2.a.b(reader, customScalarAdapters)
                1 -> contentType = d_2.a.b(reader, customScalarAdapters)
                2 -> contentGenre = d_2.i.b(reader, customScalarAdapters)
                3 -> canonicalURI = d_2.i.b(reader, customScalarAdapters)
                4 -> canonicalURL = d_2.i.b(reader, customScalarAdapters)
                // duration and importance use a different adapter from the string fields and stay
                // null when absent.
                5 -> duration = d_2.k.b(reader, customScalarAdapters)
                6 -> importance = d_2.k.b(reader, customScalarAdapters)
                7 -> infoSource = d_2.i.b(reader, customScalarAdapters)
                8 -> lang = d_2.i.b(reader, customScalarAdapters)

                else -> break
            }
        }



        // contentSource!! and contentType!! throw NullPointerException if either field never
        // appeared; all other fields may stay null.
        return VideoContents(
            contentSource = contentSource!!,
            contentType = contentType!!,
            contentGenre = contentGenre,
            canonicalURI = canonicalURI,
            canonicalURL = canonicalURL,
            duration = duration,
            importance = importance,
            infoSource = infoSource,
            lang = lang,
        )
    }

    /**
     * Writes every field in list order, including null ones.
     */
    override fun a(
        writer: g_2,
        customScalarAdapters: z_2,
        value: VideoContents
    ) {
        writer.name("contentSource")
        d_2.a.a(writer, customScalarAdapters, value.contentSource)

        writer.name("contentType")
        d_2.a.a(writer, customScalarAdapters, value.contentType)

        writer.name("contentGenre")
        d_2.i.a(writer, customScalarAdapters, value.contentGenre)

        writer.name("canonicalURI")
        d_2.i.a(writer, customScalarAdapters, value.canonicalURI)

        writer.name("canonicalURL")
        d_2.i.a(writer, customScalarAdapters, value.canonicalURL)

        writer.name("duration")
        d_2.k.a(writer, customScalarAdapters, value.duration)

        writer.name("importance")
        d_2.k.a(writer, customScalarAdapters, value.importance)

        writer.name("infoSource")
        d_2.i.a(writer, customScalarAdapters, value.infoSource)

        writer.name("lang")
        d_2.i.a(writer, customScalarAdapters, value.lang)

    }
}
