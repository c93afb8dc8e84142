/*
 * Moshi adapter for MediaData, a JSON object with required string keys type and source and an
 * optional id. Reading records which keys appeared; type and source must be present and non-null,
 * while id may be missing or null. When id was read, the primary constructor is used. When id is
 * missing, a reflective constructor, found on first use and cached, applies the Kotlin default.
 */
package au.net.rentatia.apollo.common.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WebViewDeviceMessage_MediaDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebViewDeviceMessage.MediaData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "source", "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Separate from stringAdapter so that a JSON null for id is accepted instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Cached reflective constructor. Volatile makes a value set by one thread visible to others; a
   * race only means looking it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<WebViewDeviceMessage.MediaData>? = null

  public override fun fromJson(reader: JsonReader): WebViewDeviceMessage.MediaData {
    var type: String? = null
    var source: String? = null
    var id: String? = null
    // Starts with all bits set. Bit 2 stands for id, and a set bit means use id's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        2 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Clear the bit of "id" so its default value is not applied.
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
    // Example: once id was read, mask0 is -1 with bit 2 cleared, which equals (1 shl 2).inv(), so
    // this branch runs even if id was JSON null.
    if (mask0 == (1 shl 2).inv()) {
      // Every parameter with a default value was read, so the primary constructor is enough.
      return WebViewDeviceMessage.MediaData(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          source = source ?: throw Util.missingProperty("source", "source", reader),
          id = id
      )
    } else {
      // The synthetic constructor fills in the defaults of the parameters flagged in the mask.
      val localConstructor: Constructor<WebViewDeviceMessage.MediaData> = this.constructorRef
          ?: WebViewDeviceMessage.MediaData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the three strings, the mask telling which
      // defaults to apply, and null for the marker parameter.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          source ?: throw Util.missingProperty("source", "source", reader),
          id,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WebViewDeviceMessage.MediaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * Capacity 52 is 21 + 30 + 1, the exact length of the appended text.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.MediaData").append(')') }
}
