/*
 * A Moshi JSON adapter for CardListSectionSource.RecommendationsParameters. fromJson starts from a
 * default instance and copies in one field for each recognised key, so absent keys keep the class
 * defaults, a repeated key keeps its last value and unknown keys are skipped. shouldShowHero,
 * itemCount, moduleId and sortBySeen throw on a JSON null, while the two collection lists accept
 * one. toJson writes all six keys in the same order that options lists them.
 */
package au.net.rentatia.dls2.articlelist

import au.net.rentatia.dls2.articlelist.CardListSectionSource.RecommendationsParameters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads a recommendations section's parameters; each key that is absent keeps the class default.
 */
internal class CardListSectionSource_RecommendationsParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendationsParameters>() {
    /**
     * The position of each name here is the index selectName returns, so 0 selects shouldShowHero
     * and 5 selects excludeCollections in the when below; both lists must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shouldShowHero", "itemCount",
            "moduleId", "sortBySeen", "includeCollections", "excludeCollections")

    /**
     * The same primitive boolean adapter serves both shouldShowHero and sortBySeen.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "shouldShowHero")

    /**
     * Reads a JSON number as an Int; a value with a fraction, such as 2.5, is rejected instead of
     * being rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "itemCount")

    /**
     * The adapter is non-null, and a JSON null for moduleId throws through unexpectedNull below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "moduleId")

    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi supplies its collection
     * adapter for these two keys.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "includeCollections")

    override fun fromJson(reader: JsonReader): RecommendationsParameters {
        var parameters = RecommendationsParameters()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each recognised key makes one copy, e.g. a full object of six keys yields six
                // successive copies, of which the last is returned.
                0 -> parameters = parameters.copy(shouldShowHero = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shouldShowHero", "shouldShowHero", reader))
                1 -> parameters = parameters.copy(itemCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemCount", "itemCount", reader))
                2 -> parameters = parameters.copy(moduleId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moduleId", "moduleId", reader))
                3 -> parameters = parameters.copy(sortBySeen = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sortBySeen", "sortBySeen", reader))
                // A JSON null stores null here and replaces any non-null default.
                4 -> parameters = parameters.copy(includeCollections = nullableListOfStringAdapter.fromJson(reader))
                5 -> parameters = parameters.copy(excludeCollections = nullableListOfStringAdapter.fromJson(reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return parameters
    }

    /**
     * The value must be non-null; nothing is written before the check.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendationsParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shouldShowHero")
        booleanAdapter.toJson(writer, value_.shouldShowHero)
        writer.name("itemCount")
        intAdapter.toJson(writer, value_.itemCount)
        writer.name("moduleId")
        stringAdapter.toJson(writer, value_.moduleId)
        writer.name("sortBySeen")
        booleanAdapter.toJson(writer, value_.sortBySeen)
        writer.name("includeCollections")
        nullableListOfStringAdapter.toJson(writer, value_.includeCollections)
        writer.name("excludeCollections")
        nullableListOfStringAdapter.toJson(writer, value_.excludeCollections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardListSectionSource.RecommendationsParameters)"
}
