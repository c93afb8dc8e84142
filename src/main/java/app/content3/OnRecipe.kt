/*
 * Models a recipe fragment: an id plus required contents, titles and dates blocks, and an optional
 * thumbnail link whose images may also be missing.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class OnRecipe(val __typename: String,
                    val id: String,
                    val thumbnailLink: ThumbnailLink?,
                    val recipeContents: RecipeContents,
                    val recipeTitles: RecipeTitles,
                    val recipeDates: RecipeDates,
) : Fragment.Data {
    data class ThumbnailLink(val __typename: String,
                             val images: Images?
    )
}
