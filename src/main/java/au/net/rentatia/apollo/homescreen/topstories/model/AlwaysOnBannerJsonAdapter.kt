/*
 * Converts AlwaysOnBanner to and from a JSON object with ten keys. fromJson reads the keys in any
 * order. Each known key clears its own bit in a mask, and a JSON null is rejected for every key
 * except imageUrl. If all ten keys arrived, the banner is built directly. If not, a reflectively
 * found constructor gets the mask and supplies defaults for the parameters whose bits are still
 * set. toJson writes every property back in a fixed order using the same four adapters.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [AlwaysOnBanner].
 */
@Suppress("unused")
class AlwaysOnBannerJsonAdapter(moshi: Moshi) : JsonAdapter<AlwaysOnBanner>() {

    /**
     * Index i returned by selectName matches bit i of the mask, from isEnabled at 0 to altText at
     * 9. Unlisted keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "startDate", "endDate", "title", "description", "textColor", "backgroundColor"
        , "action", "imageUrl", "altText")
    private val isEnabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")
    /**
     * One Long adapter reads and writes both startDate and endDate.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startDate")
    /**
     * One non-null String adapter serves title, description, textColor, backgroundColor, action
     * and altText.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Only imageUrl uses the nullable String adapter, so it is the one key that may hold JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * Holds the reflective default-filling constructor after its first lookup, so that later
     * partial objects skip getDeclaredConstructor.
     */
    @Volatile private var constructorRef: Constructor<AlwaysOnBanner>? = null

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(AlwaysOnBanner)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AlwaysOnBanner").append(')')
    }

    override fun fromJson(reader: JsonReader): AlwaysOnBanner {
        reader.run {
            var bitMask = -1

            // The primitives start as false and 0 because they cannot be null. If their keys are
            // missing, these placeholders are passed along with their bits still set, and the
            // constructor replaces them.
            var isEnabled: Boolean = false
            var startDate: Long = 0
            var endDate: Long = 0
            var title: String? = null
            var description: String? = null
            var textColor: String? = null
            var backgroundColor: String? = null
            var action: String? = null
            var imageUrl: String? = null
            var altText: String? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    // NONNULL Items
                    0 -> {
                        // A JSON null here gives a null result, which becomes an unexpectedNull
                        // error naming the property and the JSON key.
                        isEnabled = isEnabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
                        bitMask = bitMask and 0x00000001.inv()
                    }
                    1 -> {
                        startDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                        bitMask = bitMask and 0x00000002.inv()
                    }
                    2 -> {
                        // endDate shares longAdapter with startDate but clears its own bit, 0x4.
                        endDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                        bitMask = bitMask and 0x00000004.inv()
                    }
                    3 -> {
                        title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                        bitMask = bitMask and 0x00000008.inv()
                    }
                    4 -> {
                        description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                        bitMask = bitMask and 0x00000010.inv()
                    }
                    5 -> {
                        textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor", "textColor", reader)
                        bitMask = bitMask and 0x00000020.inv()
                    }
                    6 -> {
                        backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                        bitMask = bitMask and 0x00000040.inv()
                    }
                    7 -> {
                        action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                        bitMask = bitMask and 0x00000080.inv()
                    }
                    8 -> {
                        // NULLABLE item
                        imageUrl = nullableStringAdapter.fromJson(reader)
                        // An explicit null still clears bit 8, so the constructor receives the
                        // null as given instead of applying a default for imageUrl.
                        bitMask = bitMask and 0x00000100.inv()
                    }
                    9 -> {
                        altText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("altText", "altText", reader)
                        bitMask = bitMask and 0x00000200.inv()
                    }
                    -1 -> {
                        // Unknown name, skip.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // Every property was present, construct directly
            if (bitMask == -1024) {
                // -1024 is -1 with its low ten bits cleared, one bit for each property, so every
                // key was seen. Named arguments make the order of these arguments irrelevant.
                return AlwaysOnBanner(
                    startDate = startDate,
                    endDate = endDate,
                    isEnabled = isEnabled,
                    title = title as String,
                    description = description as String,
                    textColor = textColor as String,
                    backgroundColor = backgroundColor as String,
                    action = action as String,
                    imageUrl = imageUrl,
                    altText = altText as String)
            }

            // Missing properties get their defaults through the synthetic constructor
            val localConstructor: Constructor<AlwaysOnBanner> =
                this@AlwaysOnBannerJsonAdapter.constructorRef ?: AlwaysOnBanner::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        // When two threads race here, each may look up the constructor, and the
                        // last write stays in the field.
                        this@AlwaysOnBannerJsonAdapter.constructorRef = it
                    }
            // The arguments follow the parameter list given to getDeclaredConstructor, followed by
            // the mask and null for the marker. For example, JSON holding only isEnabled and title
            // clears bits 0 and 3, so the mask is -10 and the other eight parameters take
            // defaults.
            return localConstructor.newInstance(
                isEnabled,
                startDate,
                endDate,
                title,
                description,
                textColor,
                backgroundColor,
                action,
                imageUrl,
                altText,
                bitMask,
                null
            )
        }
    }

    /**
     * A null banner throws; wrapping the adapter with nullSafe() is the way to write null.
     */
    override fun toJson(writer: JsonWriter, value: AlwaysOnBanner?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        isEnabledAdapter.toJson(writer, value.isEnabled)
        writer.name("startDate")
        longAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        longAdapter.toJson(writer, value.endDate)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("textColor")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("imageUrl")
        // The nullable adapter writes a null imageUrl without throwing.
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("altText")
        stringAdapter.toJson(writer, value.altText)
        writer.endObject()
    }
}
