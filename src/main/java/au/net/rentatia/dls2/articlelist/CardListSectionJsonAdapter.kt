/*
 * Converts CardListSection objects to and from JSON objects through Moshi child adapters for its
 * source, lists and strings. fromJson collects up to seven keys into local variables. It tracks
 * four optional properties (storyPackages, moduleId, recipeId, variantId) as bits 2, 3, 5 and 6 of
 * a mask. When all four keys were present it calls the primary constructor. Otherwise it calls a
 * cached reflective constructor that passes the mask, so Kotlin supplies the defaults for the
 * absent keys. toJson writes all seven properties back in the same order as the options list.
 */
package au.net.rentatia.dls2.articlelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CardListSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardListSection>() {
    /**
     * Indexes 0 to 6 from selectName map to these names in order. The when branches in fromJson
     * rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source", "inputItems",
            "storyPackages", "moduleId", "moduleLabel", "recipeId", "variantId")

    private val cardListSectionSourceAdapter: JsonAdapter<CardListSectionSource> =
            moshi.adapter(CardListSectionSource::class.java, emptySet(), "source")

    /**
     * Types.newParameterizedType builds List<CardListSectionItem> so that Moshi can resolve an
     * adapter for the element type, which is normally CardListSectionItemJsonAdapter.
     */
    private val listOfCardListSectionItemAdapter:
            JsonAdapter<List<CardListSectionItem>> = moshi.adapter(
                    Types.newParameterizedType(List::class.java, CardListSectionItem::class.java),
                    emptySet(), "inputItems")

    private val nullableListOfCardListSectionStoryPackageAdapter:
            JsonAdapter<List<CardListSectionStoryPackage>?> = moshi.adapter(
                    Types.newParameterizedType(List::class.java,
                            CardListSectionStoryPackage::class.java), emptySet(), "storyPackages")

    /**
     * Both moduleId and moduleLabel read through this single non-null String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "moduleId")

    /**
     * Both recipeId and variantId read through this nullable adapter, so an explicit JSON null is
     * accepted for them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "recipeId")

    @Volatile
    private var constructorRef: Constructor<CardListSection>? = null

    /**
     * Properties at indexes 0, 1 and 4 never clear a mask bit. They must be present and non-null,
     * or the read throws.
     */
    override fun fromJson(reader: JsonReader): CardListSection {
        var source: CardListSectionSource? = null
        var inputItems: List<CardListSectionItem>? = null
        var storyPackages: List<CardListSectionStoryPackage>? = null
        var moduleId: String? = null
        var moduleLabel: String? = null
        var recipeId: String? = null
        var variantId: String? = null
        reader.beginObject()
        // All bits are set at first. Reading an optional key clears its bit, and any bit still set
        // tells Kotlin to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    source = cardListSectionSourceAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("source", "source", reader)
                }
                1 -> {
                    inputItems = listOfCardListSectionItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("inputItems", "inputItems", reader)
                }
                2 -> {
                    // A null here throws unexpectedNull, so storyPackages is non-null whenever bit
                    // 2 has been cleared.
                    storyPackages = nullableListOfCardListSectionStoryPackageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("storyPackages", "storyPackages", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    moduleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleId",
                            "moduleId", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    moduleLabel = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("moduleLabel", "moduleLabel", reader)
                }
                5 -> {
                    // An explicit JSON null is stored and clears bit 5, so null is passed instead
                    // of the default.
                    recipeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    variantId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The target value is ~(4 | 8 | 32 | 64) = -109. Example: if recipeId is missing, bit 5
        // stays set, mask0 = ~76 = -77 ≠ -109, and the else branch runs so that recipeId takes its
        // default.
        if (mask0 == (1 shl 2).inv() and (1 shl 3).inv() and (1 shl 5).inv() and (1 shl 6).inv()) {
            // On this path bits 2 and 3 were cleared, and both branches reject null, so the casts
            // of storyPackages and moduleId cannot fail.
            return CardListSection(
                    source = source ?: throw Util.missingProperty("source", "source", reader),
                    inputItems = inputItems ?:
                    throw Util.missingProperty("inputItems", "inputItems", reader),
                    storyPackages = storyPackages as List<CardListSectionStoryPackage>,
                    moduleId = moduleId as String,
                    moduleLabel = moduleLabel ?:
                    throw Util.missingProperty("moduleLabel", "moduleLabel", reader),
                    recipeId = recipeId,
                    variantId = variantId
            )
        } else {
            // The parameter list is the seven declared types, then Integer.TYPE for the mask, then
            // the marker class. A mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CardListSection> =
                    this.constructorRef ?: CardListSection::class.java
                            .getDeclaredConstructor(CardListSectionSource::class.java,
                            List::class.java, List::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
            // storyPackages and moduleId may be null here when absent. Their mask bits are still
            // set, so Kotlin replaces them with defaults. The required ones are checked again.
            return localConstructor.newInstance(
                    source ?: throw Util.missingProperty("source", "source", reader),
                    inputItems ?: throw Util.missingProperty("inputItems", "inputItems", reader),
                    storyPackages,
                    moduleId,
                    moduleLabel ?: throw Util.missingProperty("moduleLabel", "moduleLabel", reader),
                    recipeId,
                    variantId,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. Each property is written through the same
     * adapter that fromJson uses for it.
     */
    override fun toJson(writer: JsonWriter, value_: CardListSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        cardListSectionSourceAdapter.toJson(writer, value_.source)
        writer.name("inputItems")
        listOfCardListSectionItemAdapter.toJson(writer, value_.inputItems)
        writer.name("storyPackages")
        nullableListOfCardListSectionStoryPackageAdapter.toJson(writer, value_.storyPackages)
        writer.name("moduleId")
        stringAdapter.toJson(writer, value_.moduleId)
        writer.name("moduleLabel")
        stringAdapter.toJson(writer, value_.moduleLabel)
        writer.name("recipeId")
        nullableStringAdapter.toJson(writer, value_.recipeId)
        writer.name("variantId")
        nullableStringAdapter.toJson(writer, value_.variantId)
        writer.endObject()
    }

    /**
     * Capacity 37 = 21 + 15 ("CardListSection") + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CardListSection").append(')')
    }
}
