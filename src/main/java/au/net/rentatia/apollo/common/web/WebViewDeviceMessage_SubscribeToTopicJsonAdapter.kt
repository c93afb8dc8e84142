/*
 * Moshi adapter for SubscribeToTopic, written as a JSON object with one known key, data, whose
 * value is a TopicIdData object handled by that type's adapter from Moshi. Reading walks the
 * object key by key, skipping names it does not know. The message is built only after the whole
 * object is consumed.
 */
package au.net.rentatia.apollo.common.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebViewDeviceMessage_SubscribeToTopicJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebViewDeviceMessage.SubscribeToTopic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<WebViewDeviceMessage.TopicIdData> =
      moshi.adapter(WebViewDeviceMessage.TopicIdData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): WebViewDeviceMessage.SubscribeToTopic {
    var data_: WebViewDeviceMessage.TopicIdData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws here; a missing data key throws below once the object ends.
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
    return WebViewDeviceMessage.SubscribeToTopic(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebViewDeviceMessage.SubscribeToTopic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // data is private in the message, so the payload is rebuilt from the exposed topicId.
    dataAdapter.toJson(writer, WebViewDeviceMessage.TopicIdData(value_.topicId))
    writer.endObject()
  }

  /**
   * Capacity 59 equals 21 + 37 + 1, the length of the built text.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.SubscribeToTopic")
      .append(')') }
}
