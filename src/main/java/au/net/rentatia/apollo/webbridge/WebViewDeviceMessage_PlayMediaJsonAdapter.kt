/*
 * Reads a PlayMedia message from a JSON object keyed by data. The MediaData adapter from Moshi
 * parses that value, including the optional id that PlayMedia exposes.
 */
package au.net.rentatia.apollo.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebViewDeviceMessage_PlayMediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebViewDeviceMessage.PlayMedia>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<WebViewDeviceMessage.MediaData> =
            moshi.adapter(WebViewDeviceMessage.MediaData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): WebViewDeviceMessage.PlayMedia {
        reader.beginObject()
        var _data: WebViewDeviceMessage.MediaData? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skipName and skipValue must run, so that the reader moves past the
                    // whole unknown entry before the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The null check runs after endObject, so an object without data is consumed fully before
        // missingProperty is thrown with the reader's path.
        return WebViewDeviceMessage.PlayMedia(
                _data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.PlayMedia").append(')')
    }
}
