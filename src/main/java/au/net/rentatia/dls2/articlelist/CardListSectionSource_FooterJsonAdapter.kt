/*
 * Converts CardListSectionSource.Footer to and from a JSON object with the keys title, default and
 * onTapAction. All three values may be null, and each has a Kotlin default. fromJson records which
 * keys appeared in bits 0 to 2 of a mask. It calls the primary constructor only when all three
 * appeared. Otherwise it uses a cached reflective constructor that applies defaults for the
 * missing keys. toJson writes the three keys in a fixed order.
 */
package au.net.rentatia.dls2.articlelist

import android.net.Uri
import au.net.rentatia.dls2.articlelist.CardListSectionSource.Footer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CardListSectionSource_FooterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Footer>() {
    /**
     * selectName maps title, default and onTapAction to 0, 1 and 2, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "default", "onTapAction")

    /**
     * One nullable String adapter serves both title and default.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val nullableURLAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(),
            "onTapAction")

    /**
     * Stores the defaults constructor after its first use. Because it is volatile, other threads
     * see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<Footer>? = null

    override fun fromJson(reader: JsonReader): Footer {
        var title: String? = null
        var default: String? = null
        var onTapAction: Uri? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and clears bit 0, so the Footer gets null
                    // instead of the default title.
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    default = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    onTapAction = nullableURLAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The target is ~7 = -8. Example: if only title and onTapAction appear, bit 1 stays set,
        // mask0 = ~5 = -6, and default takes its declared default.
        if (mask0 == (1 shl 0).inv() and (1 shl 1).inv() and (1 shl 2).inv()) {
            return Footer(
                    title = title,
                    default = default,
                    onTapAction = onTapAction
            )
        } else {
            // The lookup needs the three declared reference types followed by Integer.TYPE for the
            // mask and the marker class.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Footer> = this.constructorRef ?: Footer::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, Uri::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Missing keys are passed as null. Their set mask bits make Kotlin substitute the
            // defaults, while keys that were read, null or not, are used as given.
            return localConstructor.newInstance(
                    title,
                    default,
                    onTapAction,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all three keys even when their values are null. The writer's serializeNulls setting
     * decides whether those nulls appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: Footer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("default")
        stringAdapter.toJson(writer, value_.`default`)
        writer.name("onTapAction")
        nullableURLAdapter.toJson(writer, value_.onTapAction)
        writer.endObject()
    }

    /**
     * Capacity 50 = 21 + 28 ("CardListSectionSource.Footer") + 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CardListSectionSource.Footer").append(')')
    }
}
