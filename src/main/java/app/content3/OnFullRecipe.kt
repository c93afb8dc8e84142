/*
 * Holds the title variants, language, source, importance and canonical URL and URI of a full
 * recipe, every field nullable.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


public data class OnFullRecipe(
  val title: String?,
  val teaserTitle: String?,
  val shortTeaserTitle: String?,
  val lang: String?,
  val infoSource: String?,
  val importance: Int?,
  val canonicalURL: String?,
  val canonicalURI: String?,
) : Fragment.Data
