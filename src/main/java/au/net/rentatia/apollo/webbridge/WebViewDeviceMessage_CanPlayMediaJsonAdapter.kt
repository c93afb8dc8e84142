/*
 * Reads a CanPlayMedia message from a JSON object that must hold a data field. The data value is
 * handed to the MediaData adapter that Moshi supplies, so that adapter's field rules apply to it.
 * Unknown keys are skipped, and a missing or null data fails the read.
 */
package au.net.rentatia.apollo.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebViewDeviceMessage_CanPlayMediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebViewDeviceMessage.CanPlayMedia>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<WebViewDeviceMessage.MediaData> =
            moshi.adapter(WebViewDeviceMessage.MediaData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): WebViewDeviceMessage.CanPlayMedia {
        reader.beginObject()
        var _data: WebViewDeviceMessage.MediaData? = null
        loop@ while (reader.hasNext()) {
            // selectName returns 0 for data and -1 for any other key. A repeated data key
            // overwrites the earlier value, so the last one wins.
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
        return WebViewDeviceMessage.CanPlayMedia(
                _data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.CanPlayMedia").append(')')
    }
}
