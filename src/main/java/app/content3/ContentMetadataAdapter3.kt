package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object ContentMetadataAdapter3 : b_2<AudioContents> {

    /**
     * contentSource and contentType are required and throw NullPointerException at !! if absent.
     * The other six use a separate adapter and stay null when they never arrive.
     */
    override fun b(reader: f_2, customScalarAdapters: z_2): AudioContents {

        var contentSource: String? = null
        var contentType: String? = null
        var contentGenre: String? = null
        var canonicalURL: String? = null
        var duration: Int? = null
        var importance: Int? = null
        var infoSource: String? = null
        var lang: String? = null

        while (true) {

            when (reader.K1(RESPONSE_FIELDS)) {

                0 -> contentSource = d_2.a.b(reader, customScalarAdapters)

                1 -> contentType = d_2.a.b(reader, customScalarAdapters)

                2 -> contentGenre = d_2.i.b(reader, customScalarAdapters)

                3 -> canonicalURL = d_2.i.b(reader, customScalarAdapters)

                4 -> duration = d_2.k.b(reader, customScalarAdapters)

                5 -> importance = d_2.k.b(reader, customScalarAdapters)

                6 -> infoSource = d_2.i.b(reader, customScalarAdapters)

                7 -> lang = d_2.i.b(reader, customScalarAdapters)

                else -> return AudioContents(
                    contentSource = contentSource!!,
                    contentType = contentType!!,
                    contentGenre = contentGenre,
                    canonicalURL = canonicalURL,
                    duration = duration,
                    importance = importance,
                    infoSource = infoSource,
                    lang = lang
                )

            }

        }

    }

    /**
     * Each of the eight fields gets a name call even when its value is null, in RESPONSE_FIELDS
     * order.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: AudioContents) {

        writer.name("contentSource")
        d_2.a.a(writer, customScalarAdapters, value.contentSource)
        writer.name("contentType")
        d_2.a.a(writer, customScalarAdapters, value.contentType)
        writer.name("contentGenre")
        d_2.i.a(writer, customScalarAdapters, value.contentGenre)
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

    /**
     * Eight names for branches 0 to 7 in b; inserting one means renumbering every later branch.
     */
    val RESPONSE_FIELDS = listOf(
        "contentSource",
        "contentType",
        "contentGenre",
        "canonicalURL",
        "duration",
        "importance",
        "infoSource",
        "lang"
    )

}
