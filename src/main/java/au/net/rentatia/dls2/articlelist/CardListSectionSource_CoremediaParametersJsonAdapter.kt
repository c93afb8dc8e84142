/*
 * Converts CardListSectionSource.CoremediaParameters to and from a JSON object with the two keys
 * shouldShowHero and itemCount. Both constructor parameters have Kotlin defaults, so each key
 * clears one mask bit when read. When both keys are present, fromJson calls the primary
 * constructor. Otherwise it calls a cached reflective constructor and passes the mask, so the
 * missing values take their defaults. toJson always writes both keys.
 */
package au.net.rentatia.dls2.articlelist

import au.net.rentatia.dls2.articlelist.CardListSectionSource.CoremediaParameters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CardListSectionSource_CoremediaParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoremediaParameters>() {
    /**
     * selectName returns 0 for shouldShowHero and 1 for itemCount, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shouldShowHero", "itemCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "shouldShowHero")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "itemCount")

    /**
     * Caches the defaults constructor. The volatile write lets other threads reuse it, and a race
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CoremediaParameters>? = null

    override fun fromJson(reader: JsonReader): CoremediaParameters {
        // The primitive constructor slots cannot take null. If a key is absent, this initial value
        // is passed but ignored, because its mask bit stays set.
        var shouldShowHero: Boolean? = false
        var itemCount: Int? = 0
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws, so once bit 0 is cleared shouldShowHero holds a real
                    // value.
                    shouldShowHero = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("shouldShowHero", "shouldShowHero", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    itemCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemCount",
                            "itemCount", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The expected mask is ~3 = -4. Example: with only itemCount present, mask0 = ~2 = -3 ≠
        // -4, so shouldShowHero is taken from its default.
        if (mask0 == (1 shl 0).inv() and (1 shl 1).inv()) {
            // Both bits are clear and null was rejected on read, so these !! cannot throw.
            return CoremediaParameters(
                    shouldShowHero = shouldShowHero!!,
                    itemCount = itemCount!!
            )
        } else {
            // The lookup matches the declared (boolean, int) parameters, then an int mask, then
            // the marker. That is why Int::class.javaPrimitiveType appears twice.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CoremediaParameters> =
                    this.constructorRef ?: CoremediaParameters::class.java
                            .getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
            return localConstructor.newInstance(
                    shouldShowHero,
                    itemCount,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes both values unconditionally. A null value throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CoremediaParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shouldShowHero")
        booleanAdapter.toJson(writer, value_.shouldShowHero)
        writer.name("itemCount")
        intAdapter.toJson(writer, value_.itemCount)
        writer.endObject()
    }

    /**
     * Capacity 63 = 21 + 41 ("CardListSectionSource.CoremediaParameters") + 1.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("CardListSectionSource.CoremediaParameters")
                .append(')')
    }
}
