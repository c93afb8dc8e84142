/*
 * Holds an article fragment's titles, language, source, importance and canonical link fields, all
 * nullable.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class OnFullArticle(
  val title: String?,
  val teaserTitle: String?,
  val shortTeaserTitle: String?,
  val lang: String?,
  val infoSource: String?,
  val importance: Int?,
  val canonicalURL: String?,
  val canonicalURI: String?,
) : Fragment.Data
