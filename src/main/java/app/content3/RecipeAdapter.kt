/*
 * Converts a Recipe to and from its JSON object form with Apollo adapters. fromJson matches each
 * incoming name against FIELD_NAMES, reads the value with the adapter for that field into a local
 * variable, and builds a Recipe once the name loop ends. toJson writes the same eleven fields with
 * the same adapters, so a written Recipe reads back through fromJson. Neither method opens or
 * closes the enclosing JSON object, so the caller must already be inside it.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


/**
 * Holds no state besides the constant FIELD_NAMES list, so this one instance can serve any number
 * of reads and writes.
 */
object RecipeAdapter : Adapter<Recipe> {
    /**
     * Each name's position must match its branch number in fromJson, from 0 for id to 10 for title.
     */
    val FIELD_NAMES = listOf(
        "id",
        "contentType",
        "contentSource",
        "canonicalURL",
        "shortTeaserTitle",
        "teaserTitle",
        "thumbnailLink",
        "firstUpdated",
        "lastUpdated",
        "subject",
        "title"
    )

    /**
     * Any result outside 0 to 10 ends the loop; a repeated field keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe {
        // Each local starts as null and changes only when its name is read, so a field absent from
        // the input is still null when the Recipe is built.
        var id: String? = null
        var contentType: String? = null
        var contentSource: String? = null
        var canonicalURL: String? = null
        var shortTeaserTitle: String? = null
        var teaserTitle: String? = null
        var thumbnailLink: Recipe.ThumbnailLink? = null
        var firstUpdated: String? = null
        var lastUpdated: String? = null
        var subject: List<Recipe.Subject?>? = null
        var title: String? = null

        // The loop is left only through the else branch, after all fields present in the input
        // have been consumed.
        while (true) {
            // Input order does not matter: {"title":"Soup","id":"7"} gives 10 and then 0, and each
            // value goes to its own variable.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter lets a JSON null through as a Kotlin null, unlike
                // StringAdapter on the required fields above.
                3 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // This uses the same adapter chain as the write in toJson; change both together.
                6 -> thumbnailLink = RecipeThumbnailLinkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                7 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // Elements of the list may be null, but the list itself is required by the !!
                // below.
                9 -> subject =
                    RecipeSubjectAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)

                10 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)


                else -> break
            }
        }
        // id, contentType, contentSource and subject throw NullPointerException here when missing;
        // the other fields pass through as null.
        return Recipe(
            id!!,
            contentType!!,
            contentSource!!,
            canonicalURL,
            shortTeaserTitle,
            teaserTitle,
            thumbnailLink,
            firstUpdated,
            lastUpdated,
            subject!!,
            title,
        )

    }

    /**
     * Every name is written unconditionally in FIELD_NAMES order, even when its value is null.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Recipe
    ) {
        // Output field order comes only from the order of these calls, and fromJson accepts any
        // order, so reordering them does not affect reading.
        writer.name("id")
        // StringAdapter takes a non-null String here, which is the counterpart of the
        // required-field checks at the end of fromJson.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("contentSource")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
        writer.name("canonicalURL")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
        writer.name("shortTeaserTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)
        writer.name("teaserTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
        writer.name("thumbnailLink")
        // The nullable wrapper writes a JSON null when thumbnailLink is null, instead of skipping
        // the name.
        RecipeThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)
        writer.name("firstUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
        writer.name("lastUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
        writer.name("subject")
        // The list is written as a JSON array, and each null element is written as null through
        // the nullable wrapper.
        RecipeSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.subject)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
