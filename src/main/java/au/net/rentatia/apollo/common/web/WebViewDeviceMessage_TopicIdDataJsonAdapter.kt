/*
 * Moshi adapter for TopicIdData, the JSON object holding a single string under topicId. fromJson
 * requires topicId to be present and non-null, ignores other keys and keeps the last value if the
 * key repeats. toJson always writes just the topicId key.
 */
package au.net.rentatia.apollo.common.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebViewDeviceMessage_TopicIdDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebViewDeviceMessage.TopicIdData>() {
  /**
   * selectName returns 0 for topicId and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topicId")

  private val topicIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "topicId")

  public override fun fromJson(reader: JsonReader): WebViewDeviceMessage.TopicIdData {
    var topicId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> topicId = topicIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicId",
            "topicId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws a JsonDataException naming topicId, so no TopicIdData is built without
    // one.
    return WebViewDeviceMessage.TopicIdData(
        topicId = topicId ?: throw Util.missingProperty("topicId", "topicId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebViewDeviceMessage.TopicIdData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topicId")
    topicIdAdapter.toJson(writer, value_.topicId)
    writer.endObject()
  }

  /**
   * Capacity 54 is 21 + 32 + 1 characters, the exact output length.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.TopicIdData").append(')') }
}
