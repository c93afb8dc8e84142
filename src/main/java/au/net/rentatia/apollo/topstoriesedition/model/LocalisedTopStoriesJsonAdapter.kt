/*
 * Converts LocalisedTopStories to and from a JSON object with four fields. While reading, fromJson
 * clears a bit in a mask for each field it finds. When all four are present it calls the primary
 * constructor. Otherwise it calls a defaults-aware constructor, found by reflection and cached,
 * and passes the mask so that absent fields take their declared defaults. toJson always writes all
 * four fields in a fixed order.
 */
package au.net.rentatia.apollo.topstoriesedition.model

import java.lang.reflect.Constructor

import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

/**
 * @see LocalisedTopStories
 */
internal class LocalisedTopStoriesJsonAdapter(moshi: Moshi) : JsonAdapter<LocalisedTopStories>() {
    /**
     * selectName returns a name's position in this list: 0 for isEnabled through 3 for
     * maxAppearance, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "isEnabled", "delay",
            "duration", "maxAppearance")

    /**
     * intAdapter is shared by delay, duration and maxAppearance.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "isEnabled")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "delay")

    /**
     * Looked up only on the first read that lacks a field; volatile so a constructor stored by one
     * thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<LocalisedTopStories>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LocalisedTopStories)"

    override fun fromJson(reader: JsonReader): LocalisedTopStories {
        // These are placeholders that go to the defaults constructor for absent fields, where the
        // mask bit selects the declared default.
        var isEnabled: Boolean? = false
        var delay: Int? = 0
        var duration: Int? = 0
        var maxAppearance: Int? = 0

        // Starts with all bits set; isEnabled clears bit value 1, delay 2, duration 4 and
        // maxAppearance 8, so reading only isEnabled and delay leaves 0xfffffffc.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isEnabled = booleanAdapter.fromJson(reader)
                    // An explicit JSON null throws rather than falling back to the default.
                    if (isEnabled == null) {
                        throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    delay = intAdapter.fromJson(reader)

                    if (delay == null) {
                        throw Util.unexpectedNull("delay", "delay", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    duration = intAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    maxAppearance = intAdapter.fromJson(reader)
                    if (maxAppearance == null) {
                        throw Util.unexpectedNull("maxAppearance", "maxAppearance", reader)
                    }
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 means all four low bits were cleared, so every field was present.
        return if (mask == 0xfffffff0.toInt()) {
            LocalisedTopStories(
                    isEnabled = isEnabled!!,
                    delay = delay!!,
                    duration = duration!!,
                    maxAppearance = maxAppearance!!
            )
        } else {
            // The parameter list is the four fields, followed by the int mask and the constructor
            // marker.
            val localConstructor: Constructor<LocalisedTopStories> = this.constructorRef ?:
            LocalisedTopStories::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(isEnabled,
                    delay,
                    duration,
                    maxAppearance,
                    mask,
                    null
            )
        }
    }

    /**
     * A null value throws, and every field is written even when it holds its default.
     */
    override fun toJson(writer: JsonWriter, value: LocalisedTopStories?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value.isEnabled)

        writer.name("delay")
        intAdapter.toJson(writer, value.delay)

        writer.name("duration")
        intAdapter.toJson(writer, value.duration)

        writer.name("maxAppearance")
        intAdapter.toJson(writer, value.maxAppearance)

        writer.endObject()
    }
}
