/*
 * A Moshi JSON adapter for CardListSectionSource.Header. fromJson starts from a default Header
 * and, for each known key, replaces one field through copy, so absent keys keep the defaults, a
 * repeated key keeps its last value and unknown keys are skipped. toJson writes all four keys in a
 * fixed order and maps isTitleVisible to the JSON name "visibleHeader".
 */
package au.net.rentatia.dls2.articlelist

import android.net.Uri
import au.net.rentatia.dls2.articlelist.CardListSectionSource.Header
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads a section header; each key that is absent keeps the class default, and "visibleHeader"
 * fills isTitleVisible.
 */
internal class CardListSectionSource_HeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Header>() {
    /**
     * Options matches names by position: indexes 0 to 3 select the when branches in fromJson, so
     * the order here and there must stay in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "default", "onTapAction", "visibleHeader")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * The Moshi instance must have an adapter registered for android.net.Uri, since Moshi builds
     * none for platform classes.
     */
    private val nullableURLAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(),
            "onTapAction")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isTitleVisible")

    override fun fromJson(reader: JsonReader): Header {
        var header = Header()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // title and default accept a JSON null, which replaces the default with null.
                0 -> header = header.copy(title = nullableStringAdapter.fromJson(reader))
                1 -> header = header.copy(default = nullableStringAdapter.fromJson(reader))
                2 -> header = header.copy(onTapAction = nullableURLAdapter.fromJson(reader))
                // A JSON null for visibleHeader throws a JsonDataException naming both the
                // property and the JSON key, instead of storing null.
                3 -> header = header.copy(isTitleVisible = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isTitleVisible", "visibleHeader", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return header
    }

    /**
     * Only non-null headers are accepted; the null check comes before any output is written.
     */
    override fun toJson(writer: JsonWriter, value_: Header?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("default")
        nullableStringAdapter.toJson(writer, value_.`default`)
        writer.name("onTapAction")
        nullableURLAdapter.toJson(writer, value_.onTapAction)
        writer.name("visibleHeader")
        booleanAdapter.toJson(writer, value_.isTitleVisible)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardListSectionSource.Header)"
}
