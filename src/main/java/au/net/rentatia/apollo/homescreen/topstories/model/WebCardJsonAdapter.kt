/*
 * Converts WebCard to and from a JSON object, handing each field to a per-type adapter fetched
 * once when the adapter is built. fromJson accepts names in any order through the options table
 * and records which of the four fields appeared in a bit mask. It then calls either the plain
 * constructor or a reflective one that fills in defaults. toJson always writes all four names.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import au.net.rentatia.dls2.articlelist.CardListSectionSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebCardJsonAdapter(moshi: Moshi) : JsonAdapter<WebCard>() {
    /**
     * The index of each name here is the selectName result that fromJson's branches 0 to 3 expect,
     * so reordering this list would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "header",
            "footer", "url")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    private val nullableHeaderAdapter: JsonAdapter<CardListSectionSource.Header?> =
            moshi.adapter(CardListSectionSource.Header::class.java, emptySet(), "header")

    private val nullableFooterAdapter: JsonAdapter<CardListSectionSource.Footer?> =
            moshi.adapter(CardListSectionSource.Footer::class.java, emptySet(), "footer")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<WebCard>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WebCard)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): WebCard {
        var isEnabled = false
        var header: CardListSectionSource.Header? = null
        var footer: CardListSectionSource.Footer? = null
        var url: String? = null
        // Starts with every bit set. Each field that is read clears its own bit (bit 0 isEnabled,
        // 1 header, 2 footer, 3 url), so any bit still set marks a field that should take its
        // declared default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for this non-null Boolean throws instead of falling
                    // back to the default.
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isEnabled", "isEnabled", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    // Header and footer accept JSON null, and a null still clears the bit, so an
                    // explicit null counts as present rather than defaulted.
                    header = nullableHeaderAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    footer = nullableFooterAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when all four low bits were cleared: -1 masked by 0x...fe, fd, fb and f7
        // leaves 0xfffffff0. A repeated name clears the same bit again, and its last value wins.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters were read, call the constructor directly
            return WebCard(isEnabled, header, footer, url as String)
        } else {
            // At least one parameter has its default value, reflectively call the synthetic constructor instead
            val localConstructor: Constructor<WebCard> = this.constructorRef ?: WebCard::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, CardListSectionSource.Header::class.java, CardListSectionSource.Footer::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The bits still set make the constructor substitute defaults, so a missing url passed
            // here as null ends up as the declared default. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(isEnabled, header, footer, url, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("header")
        // Null header and footer are written through their nullable adapters, so the output always
        // carries four keys.
        nullableHeaderAdapter.toJson(writer, value_.header)
        writer.name("footer")
        nullableFooterAdapter.toJson(writer, value_.footer)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
