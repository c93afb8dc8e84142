/*
 * Converts ActionItem to and from a JSON object with the keys style, title and action. fromJson
 * reads the object once and clears one bit of a mask for each known key it meets. It then calls
 * the plain constructor if all three keys arrived, or otherwise a cached reflective constructor
 * that fills the missing ones with their defaults. toJson writes all three keys in a fixed order.
 * Values go through the per-type adapters that Moshi supplies when the adapter is built.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ActionItem].
 */
@Suppress("unused")
class ActionItemJsonAdapter(moshi: Moshi) : JsonAdapter<ActionItem>() {

    /**
     * The key order sets the indices that selectName returns: 0 style, 1 title, 2 action, and bit
     * i of the mask for index i. -1 stands for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("style", "title", "action")
    private val styleAdapter: JsonAdapter<ButtonStyle> = moshi.adapter(ButtonStyle::class.java, emptySet(), "style")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val actionAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "action")
    @Volatile private var constructorRef: Constructor<ActionItem>? = null

    /**
     * The capacity of 32 is the exact length of "GeneratedJsonAdapter(ActionItem)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ActionItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ActionItem {
        reader.run {
            var bitMask = -1

            var style: ButtonStyle? = null
            var title: String? = null
            var action: Uri? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                        // Clearing bit 0 marks style as present. A repeated key only overwrites
                        // the earlier value.
                        bitMask = bitMask and 0x00000001.inv()
                    }
                    1 -> {
                        title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                        bitMask = bitMask and 0x00000002.inv()
                    }
                    2 -> {
                        // action is nullable, so an explicit JSON null is accepted and still
                        // clears bit 2.
                        action = actionAdapter.fromJson(reader)
                        bitMask = bitMask and 0x00000004.inv()
                    }
                    -1 -> {
                        // Unknown name, skip.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // Every property was present, construct directly
            if (bitMask == -8) {
                return ActionItem(style = style as ButtonStyle, title = title as String, action = action)
            }

            // Missing properties get their defaults through the synthetic constructor
            val localConstructor: Constructor<ActionItem> = constructorRef ?: ActionItem::class.java.getDeclaredConstructor(ButtonStyle::class.java, String::class.java, Uri::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // The bits still set name the parameters that take defaults. With only title present
            // the mask is -3, so style becomes ButtonStyle.Contained and action becomes null. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(style, title, action, bitMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ActionItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
