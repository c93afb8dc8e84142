/*
 * Reads a TopicIdData from a JSON object whose only known key is topicId, which must be a non-null
 * string. Any other key is skipped.
 */
package au.net.rentatia.apollo.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebViewDeviceMessage_TopicIdDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebViewDeviceMessage.TopicIdData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topicId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "topicId")

    override fun fromJson(reader: JsonReader): WebViewDeviceMessage.TopicIdData {
        reader.beginObject()
        var topicId: String? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws at once and names topicId along with the reader's path. A
                    // repeated key keeps the last value.
                    topicId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicId",
                            "topicId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"topicId":"a","x":1} gives TopicIdData("a"), while {} throws
        // missingProperty after the object is closed.
        return WebViewDeviceMessage.TopicIdData(
                topicId ?: throw Util.missingProperty("topicId", "topicId", reader)
        )
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.TopicIdData").append(')')
    }
}
