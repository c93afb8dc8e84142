/*
 * Converts CardListSectionItem objects to and from JSON objects with Moshi, using one child
 * adapter per property, all looked up once from the Moshi instance passed to the constructor.
 * fromJson reads the keys in any order into local variables. It then builds the item through one
 * of two paths: the primary constructor when actionURL was present, or a cached reflective
 * constructor that takes a bitmask so that Kotlin fills in actionURL's default. toJson writes all
 * six properties in a fixed order.
 */
package au.net.rentatia.dls2.articlelist

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.content.ContentItem
import java.lang.reflect.Constructor
import time.Timestamp

internal class CardListSectionItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardListSectionItem>() {
    /**
     * Each name's position in this list is the index that selectName returns, and the when
     * branches in fromJson match on those indexes (0 = heading … 5 = newsItem), so the list and
     * the branches must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("heading",
            "timestamp", "updated", "actionURL", "richMediaIndicator", "newsItem")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "heading")

    private val nullableTimestampAdapter: JsonAdapter<Timestamp?> =
            moshi.adapter(Timestamp::class.java, emptySet(), "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "updated")

    private val nullableURLAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java,
            emptySet(), "actionURL")

    private val richMediaTypeAdapter: JsonAdapter<CardListSectionItem.RichMediaType> =
            moshi.adapter(CardListSectionItem.RichMediaType::class.java, emptySet(),
            "richMediaIndicator")

    private val newsItemAdapter: JsonAdapter<ContentItem> = moshi.adapter(ContentItem::class.java,
            emptySet(), "newsItem")

    @Volatile
    private var constructorRef: Constructor<CardListSectionItem>? = null

    /**
     * Reads one JSON object. Unknown keys are skipped. If a key repeats, its later value wins. A
     * JSON null for a non-null property throws at once through unexpectedNull, while an absent
     * required key throws after the object closes through missingProperty.
     */
    override fun fromJson(reader: JsonReader): CardListSectionItem {
        var heading: String? = null
        var timestamp: Timestamp? = null
        var updated: Boolean? = null
        var actionUrl: Uri? = null
        var richMediaIndicator: CardListSectionItem.RichMediaType? = null
        var newsItem: ContentItem? = null
        reader.beginObject()
        // Starts with every bit set. Only bit 3 (actionURL, the one property given a mask bit) is
        // ever cleared, and a set bit later asks Kotlin to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    heading = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heading",
                            "heading", reader)
                }
                1 -> {
                    // No mask bit is tracked here, so an absent key and an explicit null both
                    // leave timestamp null, and that null goes to the constructor.
                    timestamp = nullableTimestampAdapter.fromJson(reader)
                }
                2 -> {
                    updated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
                            "updated", reader)
                }
                3 -> {
                    // A JSON null is kept as null and still counts as present, so the default is
                    // not used in that case.
                    actionUrl = nullableURLAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    richMediaIndicator = richMediaTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("richMediaIndicator",
                                    "richMediaIndicator", reader)
                }
                5 -> {
                    newsItem = newsItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsItem",
                            "newsItem", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if actionURL was read, mask0 = -1 and ~8 = -9, which equals (1 shl 3).inv(), so
        // the primary constructor is called directly. If it was absent, mask0 stays -1 and the
        // else branch runs.
        if (mask0 == (1 shl 3).inv()) {
            return CardListSectionItem(
                    heading = heading ?: throw Util.missingProperty("heading", "heading", reader),
                    timestamp = timestamp,
                    updated = updated ?: throw Util.missingProperty("updated", "updated", reader),
                    actionURL = actionUrl,
                    richMediaIndicator = richMediaIndicator ?: throw
                    Util.missingProperty("richMediaIndicator", "richMediaIndicator", reader),
                    newsItem = newsItem ?: throw Util.missingProperty("newsItem", "newsItem", reader)
            )
        } else {
            // Kotlin's constructor for default arguments takes the declared parameters plus an Int
            // mask and a DefaultConstructorMarker. Parameter types must match the declaration
            // exactly, including primitive boolean for updated and Integer.TYPE for the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CardListSectionItem> =
                    this.constructorRef ?: CardListSectionItem::class.java
                            .getDeclaredConstructor(String::class.java,
                            Timestamp::class.java, Boolean::class.javaPrimitiveType,
                            Uri::class.java, CardListSectionItem.RichMediaType::class.java,
                            ContentItem::class.java, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
            // Arguments follow declaration order. The required values are still checked here. The
            // mask goes in the Int slot, and null fills the marker slot.
            return localConstructor.newInstance(
                    heading ?: throw Util.missingProperty("heading", "heading", reader),
                    timestamp,
                    updated ?: throw Util.missingProperty("updated", "updated", reader),
                    actionUrl,
                    richMediaIndicator ?: throw Util.missingProperty("richMediaIndicator",
                            "richMediaIndicator", reader),
                    newsItem ?: throw Util.missingProperty("newsItem", "newsItem", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property, nulls included, in a fixed order. Whether a null value is actually
     * emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CardListSectionItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heading")
        stringAdapter.toJson(writer, value_.heading)
        writer.name("timestamp")
        nullableTimestampAdapter.toJson(writer, value_.timestamp)
        writer.name("updated")
        booleanAdapter.toJson(writer, value_.updated)
        writer.name("actionURL")
        nullableURLAdapter.toJson(writer, value_.actionURL)
        writer.name("richMediaIndicator")
        richMediaTypeAdapter.toJson(writer, value_.richMediaIndicator)
        writer.name("newsItem")
        newsItemAdapter.toJson(writer, value_.newsItem)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 19 for the
     * class name and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CardListSectionItem").append(')')
    }
}
