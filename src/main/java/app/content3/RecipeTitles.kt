/*
 * Holds four nullable title variants of a recipe as fragment data.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


public data class RecipeTitles(
  val shortTeaserTitle: String?,
  val sortTitle: String?,
  val teaserTitle: String?,
  val title: String?,
) : Fragment.Data
