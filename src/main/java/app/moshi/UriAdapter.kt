/*
 * Converts android.net.Uri to and from a JSON string for Moshi. The factory hands out an adapter
 * only when the requested type is exactly Uri, and JSON null maps to a null Uri in both
 * directions.
 */
package app.moshi

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class UriAdapter : JsonAdapter<Uri>() {
    override fun fromJson(reader: JsonReader): Uri? {
        // A JSON null is consumed with nextNull rather than parsed, so the reader still advances
        // and a null Uri comes back.
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Uri>()
        } else {
            Uri.parse(reader.nextString())
        }
    }

    override fun toJson(writer: JsonWriter, value: Uri?) {
        writer.value(value?.toString())
    }

    companion object {
        @JvmField
        val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type: Type, annotations: Set<Annotation>, moshi: Moshi ->
            create(type, annotations, moshi)
        }

        @JvmStatic
        fun create(type: Type, annotations: Set<*>, moshi: Moshi): JsonAdapter<*>? {
            // Only an exact Uri class match gets an adapter, and the annotations are ignored. Any
            // other type gets null, so Moshi moves on to its next factory.
            return if (type == Uri::class.java) UriAdapter() else null
        }

        val factory: JsonAdapter.Factory
            get() = FACTORY
    }
}
