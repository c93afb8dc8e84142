/*
 * Reads a SubscribeToTopic message from a JSON object and hands the data value to the TopicIdData
 * adapter that Moshi supplies. The payload's topicId must therefore be a non-null string.
 */
package au.net.rentatia.apollo.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebViewDeviceMessage_SubscribeToTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebViewDeviceMessage.SubscribeToTopic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<WebViewDeviceMessage.TopicIdData> =
            moshi.adapter(WebViewDeviceMessage.TopicIdData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): WebViewDeviceMessage.SubscribeToTopic {
        reader.beginObject()
        var _data: WebViewDeviceMessage.TopicIdData? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // unexpectedNull reports the Kotlin name data_ and the JSON name data, and it
                    // fires when the data value is JSON null.
                    _data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so the reader sits past this object whether a
        // result is returned or an exception follows.
        reader.endObject()
        return WebViewDeviceMessage.SubscribeToTopic(
                _data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.SubscribeToTopic").append(')')
    }
}
