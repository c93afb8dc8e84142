/*
 * Moshi adapter for IsSubscribedToTopic, whose JSON form is an object with a data key holding a
 * TopicIdData object. That object is handled by the adapter Moshi returns for its type. fromJson
 * accepts keys in any order, skips unknown ones and uses the last data value if the key repeats.
 * toJson writes data back from the exposed topicId.
 */
package au.net.rentatia.apollo.common.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebViewDeviceMessage_IsSubscribedToTopicJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebViewDeviceMessage.IsSubscribedToTopic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<WebViewDeviceMessage.TopicIdData> =
      moshi.adapter(WebViewDeviceMessage.TopicIdData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): WebViewDeviceMessage.IsSubscribedToTopic {
    var data_: WebViewDeviceMessage.TopicIdData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws at once instead of being treated as absent.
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
    return WebViewDeviceMessage.IsSubscribedToTopic(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebViewDeviceMessage.IsSubscribedToTopic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, WebViewDeviceMessage.TopicIdData(value_.topicId))
    writer.endObject()
  }

  /**
   * Capacity 62 is 21 + 40 + 1, the exact length of the appended text.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.IsSubscribedToTopic")
      .append(')') }
}
