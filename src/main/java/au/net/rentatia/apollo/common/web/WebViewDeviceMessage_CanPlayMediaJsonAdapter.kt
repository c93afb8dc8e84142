/*
 * Moshi adapter that reads and writes CanPlayMedia as a JSON object whose only known key, data,
 * holds a MediaData object. That object is handled by the MediaData adapter taken from the Moshi
 * instance. Reading loops over the keys, keeps the last data value seen, skips unknown keys and
 * fails if data is absent or null.
 */
package au.net.rentatia.apollo.common.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebViewDeviceMessage_CanPlayMediaJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebViewDeviceMessage.CanPlayMedia>() {
  /**
   * selectName returns 0 for data and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<WebViewDeviceMessage.MediaData> =
      moshi.adapter(WebViewDeviceMessage.MediaData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): WebViewDeviceMessage.CanPlayMedia {
    var data_: WebViewDeviceMessage.MediaData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws a JsonDataException naming data when the key never appeared in the object.
    return WebViewDeviceMessage.CanPlayMedia(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebViewDeviceMessage.CanPlayMedia?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, WebViewDeviceMessage.MediaData(value_.type, value_.source))
    writer.endObject()
  }

  /**
   * Capacity 55 is 21 + 33 + 1, the exact length of the appended text, so the builder never grows.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.CanPlayMedia").append(')') }
}
