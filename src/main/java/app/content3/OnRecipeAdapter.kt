/*
 * Converts a recipe object to and from OnRecipe. fromJson reads three named keys in one pass, then
 * replays the whole object once for each of the three fragment adapters. toJson writes the same
 * keys and then hands the open object to each fragment adapter in turn.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object OnRecipeAdapter : Adapter<OnRecipe> {

    /**
     * Fields are matched until a branch number outside 0 to 2. thumbnailLink alone may stay null;
     * a missing typename, id or fragment result throws NullPointerException at !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnRecipe {

        // Each holder stays null until its key or fragment is read. The null assertions at
        // construction then decide which absences fail.
        var typename: String? = null
        var id: String? = null
        var recipeContents: RecipeContents? = null
        var recipeTitles: RecipeTitles? = null
        var recipeDates: RecipeDates? = null
        var thumbnailLink: OnRecipe.ThumbnailLink? = null

        while (true) {

            when (reader.selectName(RESPONSE_FIELDS)) {

                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

                // The nested adapter is buffered by obj(true), so OnRecipeThumbnailLinkAdapter can
                // rewind inside the link object. A JSON null gives a null link.
                2 -> thumbnailLink = OnRecipeThumbnailLinkAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> {
                    // the fragment adapters read the same object again from its start
                    reader.rewind()
                    // The three fragments are read in the same order that a writes them.
                    recipeContents = RecipeContentsAdapter.fromJson(reader, customScalarAdapters)
                    reader.rewind()
                    recipeTitles = RecipeTitlesAdapter.fromJson(reader, customScalarAdapters)
                    reader.rewind()
                    recipeDates = RecipeDatesAdapter.fromJson(reader, customScalarAdapters)
                    // Construction happens inside the else branch, so the first unmatched index
                    // both ends the key loop and returns. A key after an unknown one is seen only
                    // by the fragment adapters.
                    return OnRecipe(
                        __typename = typename!!,
                        id = id!!,
                        thumbnailLink = thumbnailLink,
                        recipeContents = recipeContents!!,
                        recipeTitles = recipeTitles!!,
                        recipeDates = recipeDates!!
                    )
                }

            }

        }

    }

    /**
     * The key order written here matches RESPONSE_FIELDS. The fragment output follows the scalar
     * keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnRecipe) {

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("thumbnailLink")
        OnRecipeThumbnailLinkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailLink)

        // No name is written before the fragment calls. Each adapter adds its keys directly to the
        // open object after thumbnailLink, which mirrors how fromJson rereads the same object.
        RecipeContentsAdapter.toJson(writer, customScalarAdapters, value.recipeContents)

        RecipeTitlesAdapter.toJson(writer, customScalarAdapters, value.recipeTitles)

        RecipeDatesAdapter.toJson(writer, customScalarAdapters, value.recipeDates)

    }

    /**
     * Positions here must stay in step with branches 0, 1 and 2 in fromJson.
     */
    val RESPONSE_FIELDS = listOf(
        "__typename",
        "id",
        "thumbnailLink"
    )

}
