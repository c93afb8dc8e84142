/*
 * Converts a CalbedexMe source type to and from a JSON object holding one widgetId number, and
 * hands the Long itself to an adapter obtained from Moshi. fromJson walks the object's names,
 * keeps widgetId and skips any other name along with its value, then builds the object only after
 * endObject. toJson writes the single field back.
 */
package au.net.rentatia.dls2.articlelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardListSectionSource_SourceType_CalbedexMeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardListSectionSource.SourceType.CalbedexMe>() {
    private val options: JsonReader.Options = JsonReader.Options.of("widgetId")

    private val widgetIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "widgetId")

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("CardListSectionSource.SourceType.CalbedexMe").append(')')
    }

    override fun fromJson(reader: JsonReader): CardListSectionSource.SourceType.CalbedexMe {
        var widgetId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null here fails at once. If widgetId appears more than once, the last
                // value wins.
                0 -> widgetId = this.widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId", "widgetId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no widgetId name was read, missingProperty is thrown rather than a default being
        // used.
        return CardListSectionSource.SourceType.CalbedexMe(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widgetId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardListSectionSource.SourceType.CalbedexMe?) {
        checkNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("widgetId")
        this.widgetIdAdapter.toJson(writer, value.widgetId)
        writer.endObject()
    }
}
