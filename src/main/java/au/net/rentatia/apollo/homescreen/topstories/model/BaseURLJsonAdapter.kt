/*
 * Converts BaseURL to and from a JSON object with the keys host and path. Both keys are required
 * and must not be null. There is no default-filling path, so fromJson throws for a missing key or
 * a null value. toJson writes host and then path.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [BaseURL].
 */
@Suppress("unused")
class BaseURLJsonAdapter(moshi: Moshi) : JsonAdapter<BaseURL>() {

    private val options: JsonReader.Options = JsonReader.Options.of("host", "path")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "host")

    /**
     * 29 is the exact length of "GeneratedJsonAdapter(BaseURL)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("BaseURL").append(')')
    }

    override fun fromJson(reader: JsonReader): BaseURL = reader.run {
        var host: String? = null
        var path: String? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A JSON null fails at once. A repeated key keeps the last value.
                0 -> host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host", reader)
                1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                -1 -> {
                    // Unknown name, skip.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        // Without a mask or defaults, a key that never appeared leaves its local null, and
        // missingProperty reports it.
        BaseURL(
            host = host ?: throw Util.missingProperty("host", "host", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader))
    }

    override fun toJson(writer: JsonWriter, value: BaseURL?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host")
        stringAdapter.toJson(writer, value.host)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.endObject()
    }
}
