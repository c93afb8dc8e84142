/*
 * Reads and writes LocalisedTopStories as JSON with the keys isEnabled, delay, duration and
 * maxAppearance. fromJson records each key it reads by clearing one bit in mask. If all four were
 * read, it calls the normal constructor. Otherwise it calls the Kotlin default-arguments
 * constructor, looked up once by reflection and cached, so missing keys get the class defaults.
 * toJson always writes all four keys.
 */
package au.net.rentatia.apollo.settings.topstoriesedition

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalisedTopStoriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalisedTopStories>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("isEnabled", "delay", "duration", "maxAppearance")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEnabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "delay")

  @Volatile
  private var constructorRef: Constructor<LocalisedTopStories>? = null

  public override fun fromJson(reader: JsonReader): LocalisedTopStories {
    // These zero values are only placeholders: a property left unread keeps its set bit in mask,
    // so the constructor below replaces it with the class default.
    var isEnabled: Boolean = false
    var delay: Int = 0
    var duration: Int = 0
    var maxAppearance: Int = 0
    // A cleared bit marks a property that was read from the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isEnabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
              "isEnabled", reader)
          // Bit 0 stands for isEnabled, bit 1 for delay, bit 2 for duration and bit 3 for
          // maxAppearance.
          mask = mask and 1.inv()
        }
        1 -> {
          delay = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          duration = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          maxAppearance = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxAppearance",
              "maxAppearance", reader)
          mask = mask and 8.inv()
        }
      }
    }
    reader.endObject()
    // Reading all four keys clears bits 0 to 3: -1 with the inverse of 15 gives -16. A key
    // repeated in the JSON clears the same bit again, and the last value read is kept.
    if (mask == -16) {
      // All properties were present
      return LocalisedTopStories(isEnabled, delay, duration, maxAppearance)
    }
    // Missing properties take their defaults through the synthetic constructor
    val localConstructor = this.constructorRef
        ?: LocalisedTopStories::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The last two arguments are the mask of properties to default and the marker slot, passed as
    // null. Example: JSON with only delay 7 leaves mask at -3, so the result is isEnabled true,
    // delay 7, duration 10, maxAppearance 3.
    return localConstructor.newInstance(
        isEnabled,
        delay,
        duration,
        maxAppearance,
        mask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LocalisedTopStories?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("delay")
    intAdapter.toJson(writer, value_.delay)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("maxAppearance")
    intAdapter.toJson(writer, value_.maxAppearance)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LocalisedTopStories").append(')') }
}
