package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object ThumbnailAdapter4 : b_2<OnRecipe> {

    /**
     * Fields are matched until a branch number outside 0 to 2. thumbnailLink alone may stay null;
     * a missing typename, id or fragment result throws NullPointerException at !!.
     */
    override fun b(reader: f_2, customScalarAdapters: z_2): OnRecipe {

        var typename: String? = null
        var id: String? = null
        var recipeContents: RecipeContentMetadata? = null
        var recipeTitles: TitleSetData? = null
        var recipeDates: DatesData? = null
        var thumbnailLink: OnRecipe.ThumbnailLink? = null

        while (true) {

            when (reader.K1(RESPONSE_FIELDS)) {

                0 -> typename = d_2.a.b(reader, customScalarAdapters)

                1 -> id = d_2.a.b(reader, customScalarAdapters)

                2 -> thumbnailLink = d_2.b(d_2.c(ThumbnailImageAdapter2, true))
                    .b(reader, customScalarAdapters)

                else -> {
                    // the fragment adapters read the same object again from its start
                    reader.j()
                    // The three fragments are read in the same order that a writes them.
                    recipeContents = ContentMetadataAdapter2.b(reader, customScalarAdapters)
                    reader.j()
                    recipeTitles = TitleSetAdapter.b(reader, customScalarAdapters)
                    reader.j()
                    recipeDates = DatesAdapter.b(reader, customScalarAdapters)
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

    override fun a(writer: g_2, customScalarAdapters: z_2, value: OnRecipe) {

        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        d_2.a.a(writer, customScalarAdapters, value.id)
        writer.name("thumbnailLink")
        d_2.b(d_2.c(ThumbnailImageAdapter2, true)).a(writer, customScalarAdapters, value.thumbnailLink)

        ContentMetadataAdapter2.a(writer, customScalarAdapters, value.recipeContents)

        TitleSetAdapter.a(writer, customScalarAdapters, value.recipeTitles)

        DatesAdapter.a(writer, customScalarAdapters, value.recipeDates)

    }

    /**
     * Positions here must stay in step with branches 0, 1 and 2 in b.
     */
    val RESPONSE_FIELDS = listOf(
        "__typename",
        "id",
        "thumbnailLink"
    )

}
