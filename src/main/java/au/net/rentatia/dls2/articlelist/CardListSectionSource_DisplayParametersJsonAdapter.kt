/*
 * Converts CardListSectionSource.DisplayParameters to and from a JSON object with five keys, one
 * adapter per property type. All five constructor parameters have Kotlin defaults, and bits 0 to 4
 * of a mask record which keys were read. If every key was present, fromJson calls the primary
 * constructor. Otherwise it passes the mask to a cached reflective constructor so that Kotlin
 * fills in the rest. isCarousel and cardType reject an explicit JSON null. carouselStyle,
 * loginType and maxViewCount accept one and keep it. toJson writes all five in list order.
 */
package au.net.rentatia.dls2.articlelist

import au.net.rentatia.dls2.articlelist.CardListSectionSource.CarouselStyle
import au.net.rentatia.dls2.articlelist.CardListSectionSource.DisplayParameters
import au.net.rentatia.dls2.articlelist.CardListSectionSource.LoginType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CardListSectionSource_DisplayParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DisplayParameters>() {
    /**
     * The positions 0 to 4 in this list are the selectName results that the when branches below
     * test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isCarousel", "carouselStyle",
            "cardType", "loginType", "maxViewCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isCarousel")

    private val carouselStyleAdapter: JsonAdapter<CarouselStyle> =
            moshi.adapter(CarouselStyle::class.java, emptySet(), "carouselStyle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "cardType")

    private val loginTypeAdapter: JsonAdapter<LoginType> = moshi.adapter(LoginType::class.java,
            emptySet(), "loginType")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, which can produce null, unlike
     * the primitive int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "maxViewCount")

    /**
     * Caches the reflective defaults constructor across calls. The volatile field makes it visible
     * between threads.
     */
    @Volatile
    private var constructorRef: Constructor<DisplayParameters>? = null

    override fun fromJson(reader: JsonReader): DisplayParameters {
        // A boolean slot cannot take null. When isCarousel is absent, this false is passed but
        // ignored because bit 0 stays set.
        var isCarousel: Boolean? = false
        var carouselStyle: CarouselStyle? = null
        var cardType: String? = null
        var loginType: LoginType? = null
        var maxViewCount: Int? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isCarousel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCarousel",
                            "isCarousel", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // A null result, for example from an explicit JSON null, is kept and clears
                    // bit 1, so the constructor gets null rather than the default.
                    carouselStyle = carouselStyleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // A JSON null throws here. An absent key leaves null, which only reaches the
                    // defaults constructor, where bit 2 causes it to be replaced.
                    cardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType",
                            "cardType", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    loginType = loginTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    maxViewCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The target is ~31 = -32. Example: with maxViewCount absent, bit 4 stays set, mask0 = ~15
        // = -16, and the else branch supplies the default for it.
        if (mask0 == (1 shl 0).inv() and (1 shl 1).inv() and (1 shl 2).inv() and (1 shl 3).inv() and
                (1 shl 4).inv()) {
            // All five keys were read and the non-null ones were checked on read, so the !! and
            // the cast succeed.
            return DisplayParameters(
                    isCarousel = isCarousel!!,
                    carouselStyle = carouselStyle,
                    cardType = cardType as String,
                    loginType = loginType,
                    maxViewCount = maxViewCount
            )
        } else {
            // The parameter types must match the declaration. These are primitive boolean, three
            // reference types, boxed Integer for maxViewCount, then the int mask and the marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DisplayParameters> =
                    this.constructorRef ?: DisplayParameters::class.java
                            .getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            CarouselStyle::class.java, String::class.java, LoginType::class.java,
                            Int::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
            // The values are passed as read, including nulls for missing keys. Kotlin ignores each
            // parameter whose mask bit is set.
            return localConstructor.newInstance(
                    isCarousel,
                    carouselStyle,
                    cardType,
                    loginType,
                    maxViewCount,
                    mask0,
                    null
            )
        }
    }

    /**
     * The same adapters as in fromJson write the five properties, so a value written here reads
     * back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: DisplayParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCarousel")
        booleanAdapter.toJson(writer, value_.isCarousel)
        writer.name("carouselStyle")
        carouselStyleAdapter.toJson(writer, value_.carouselStyle)
        writer.name("cardType")
        stringAdapter.toJson(writer, value_.cardType)
        writer.name("loginType")
        loginTypeAdapter.toJson(writer, value_.loginType)
        writer.name("maxViewCount")
        nullableIntAdapter.toJson(writer, value_.maxViewCount)
        writer.endObject()
    }

    /**
     * Capacity 61 = 21 + 39 ("CardListSectionSource.DisplayParameters") + 1.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("CardListSectionSource.DisplayParameters").append(')')
    }
}
