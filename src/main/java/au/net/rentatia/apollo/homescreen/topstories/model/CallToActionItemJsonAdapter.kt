/*
 * Converts CallToActionItem to and from a JSON object with six keys. The JSON key icon_svg maps to
 * iconSvg, the nested button object is read through the ActionItem adapter, and style is read
 * through the CardStyle adapter. fromJson tracks the keys it has seen in a six-bit mask and
 * rejects JSON nulls. It then either calls the constructor directly or uses a cached reflective
 * constructor that takes defaults for the missing keys. toJson always writes all six keys in a
 * fixed order.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [CallToActionItem].
 */
@Suppress("unused")
class CallToActionItemJsonAdapter(moshi: Moshi) : JsonAdapter<CallToActionItem>() {

    /**
     * Index i from selectName matches mask bit i. icon_svg is at 3, so it clears 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "subtitle", "description", "icon_svg", "button", "style")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")
    private val actionItemAdapter: JsonAdapter<ActionItem> = moshi.adapter(ActionItem::class.java, emptySet(), "button")
    private val cardStyleAdapter: JsonAdapter<CardStyle> = moshi.adapter(CardStyle::class.java, emptySet(), "style")
    /**
     * Cached after the first partial object, so the reflective lookup happens at most once per
     * thread race.
     */
    @Volatile private var constructorRef: Constructor<CallToActionItem>? = null

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(CallToActionItem)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CallToActionItem").append(')')
    }

    override fun fromJson(reader: JsonReader): CallToActionItem {
        reader.run {
            var bitMask = -1

            var content: String? = null
            var subtitle: String? = null
            var description: String? = null
            var iconSvg: String? = null
            var button: ActionItem? = null
            var style: CardStyle? = null

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                        bitMask = bitMask and 0x00000001.inv()
                    }
                    1 -> {
                        subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                        bitMask = bitMask and 0x00000002.inv()
                    }
                    2 -> {
                        description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                        bitMask = bitMask and 0x00000004.inv()
                    }
                    3 -> {
                        // The error names both the property iconSvg and the JSON key icon_svg,
                        // since they differ.
                        iconSvg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconSvg", "icon_svg", reader)
                        bitMask = bitMask and 0x00000008.inv()
                    }
                    4 -> {
                        // An empty button object {} still succeeds here and yields ActionItem(),
                        // because every ActionItem key is optional. Only a JSON null for button
                        // throws.
                        button = actionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button", "button", reader)
                        bitMask = bitMask and 0x00000010.inv()
                    }
                    5 -> {
                        style = cardStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                        bitMask = bitMask and 0x00000020.inv()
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
            if (bitMask == -64) {
                // -64 is -1 with its low six bits cleared, so all six keys were present.
                return CallToActionItem(
                    content = content as String,
                    subtitle = subtitle as String,
                    description = description as String,
                    iconSvg = iconSvg as String,
                    button = button as ActionItem,
                    style = style as CardStyle)
            }

            // Missing properties get their defaults through the synthetic constructor
            val localConstructor: Constructor<CallToActionItem> = constructorRef ?: CallToActionItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, ActionItem::class.java, CardStyle::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    constructorRef = it
                }
            // With only content present the mask is -2. subtitle, description and iconSvg then
            // default to "", button to ActionItem() and style to CardStyle.Default.
            return localConstructor.newInstance(content, subtitle, description, iconSvg, button, style, bitMask, null)
        }
    }

    /**
     * A null item throws. Each property is non-null, so every adapter below receives a value.
     */
    override fun toJson(writer: JsonWriter, value: CallToActionItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("icon_svg")
        stringAdapter.toJson(writer, value.iconSvg)
        writer.name("button")
        // The nested button is written as a full object with all three of its keys.
        actionItemAdapter.toJson(writer, value.button)
        writer.name("style")
        cardStyleAdapter.toJson(writer, value.style)
        writer.endObject()
    }
}
