package app.content3

import jn.f0_2

/**
 * thumbnailLink and its images may each be null; the other parts never are.
 */
data class OnRecipe(val __typename: String,
                    val id: String,
                    val thumbnailLink: ThumbnailLink?,
                    val recipeContents: RecipeContents,
                    val recipeTitles: RecipeTitles,
                    val recipeDates: RecipeDates,
) : f0_2.a_2 {
    data class ThumbnailLink(val __typename: String,
                             val images: Images?
    )
}
