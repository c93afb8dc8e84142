/*
 * Moshi adapter for PlayMedia, stored in JSON as an object whose data key holds a MediaData
 * object. The MediaData adapter from the Moshi instance reads and writes that object. fromJson
 * keeps the last data value, skips other keys and throws when data is missing or null. toJson
 * rebuilds the payload from type, source and id.
 */
package au.net.rentatia.apollo.common.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebViewDeviceMessage_PlayMediaJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebViewDeviceMessage.PlayMedia>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Looked up once per adapter instance and reused on every call.
   */
  private val dataAdapter: JsonAdapter<WebViewDeviceMessage.MediaData> =
      moshi.adapter(WebViewDeviceMessage.MediaData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): WebViewDeviceMessage.PlayMedia {
    var data_: WebViewDeviceMessage.MediaData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws here; a missing data key throws after endObject instead.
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
    return WebViewDeviceMessage.PlayMedia(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebViewDeviceMessage.PlayMedia?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, WebViewDeviceMessage.MediaData(value_.type, value_.source, value_.id))
    writer.endObject()
  }

  /**
   * Capacity 52 matches the 21 + 30 + 1 characters appended.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.PlayMedia").append(')') }
}
