/*
 * Reads a MediaData from a JSON object with the keys type, source and id. type and source must be
 * present and non-null, while id may be null or absent. A bit mask records whether id was seen.
 * When it was not, the object is built through a reflected constructor so that the class's
 * declared default applies.
 */
package au.net.rentatia.apollo.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebViewDeviceMessage_MediaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebViewDeviceMessage.MediaData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "source", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<WebViewDeviceMessage.MediaData>? = null

    override fun fromJson(reader: JsonReader): WebViewDeviceMessage.MediaData {
        reader.beginObject()
        var type: String? = null
        var source: String? = null
        var id: String? = null
        // A set bit means that parameter was not supplied. Bit 2 stands for id, the third
        // constructor parameter.
        var mask0 = -1
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                1 -> {
                    source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
                            "source", reader)
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 2 records that id was given, even as an explicit JSON null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, with id read, mask0 is 0xfffffffb and the plain constructor runs. Without
        // id, mask0 stays -1 and the else branch runs.
        if (mask0 == 0xfffffffb.toInt()) {
            return WebViewDeviceMessage.MediaData(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    source ?: throw Util.missingProperty("source", "source", reader),
                    id
            )
        } else {
            // This constructor takes the three values, the mask and a marker. It is looked up once
            // and cached in the volatile field, though concurrent first calls may each look it up
            // before one is stored.
            val localConstructor: Constructor<WebViewDeviceMessage.MediaData> =
                this.constructorRef ?:
                WebViewDeviceMessage.MediaData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to fill with their defaults, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                 type ?: throw Util.missingProperty("type", "type", reader),
                 source ?: throw Util.missingProperty("source", "source", reader),
                 id,
                 mask0,
                 null
            )
        }
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("WebViewDeviceMessage.MediaData").append(')')
    }
}
