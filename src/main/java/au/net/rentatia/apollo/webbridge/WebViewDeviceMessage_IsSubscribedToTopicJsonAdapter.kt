/*
 * Reads an IsSubscribedToTopic message from a JSON object whose data field holds a TopicIdData,
 * parsed by the adapter Moshi supplies for that type. Other keys are skipped, and the loop ends at
 * the object's close. A null data throws as soon as it is read, and a missing data throws after
 * endObject.
 */
package au.net.rentatia.apollo.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebViewDeviceMessage_IsSubscribedToTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebViewDeviceMessage.IsSubscribedToTopic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<WebViewDeviceMessage.TopicIdData> =
            moshi.adapter(WebViewDeviceMessage.TopicIdData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): WebViewDeviceMessage.IsSubscribedToTopic {
        reader.beginObject()
        var _data: WebViewDeviceMessage.TopicIdData? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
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
        reader.endObject()
        return WebViewDeviceMessage.IsSubscribedToTopic(
                _data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * The capacity passed to buildString is only an initial size hint, so the resulting text does
     * not depend on it.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.IsSubscribedToTopic")
        append(')')
    }
}
