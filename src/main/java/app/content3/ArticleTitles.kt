/*
 * Holds four optional title strings as the data of a GraphQL fragment.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class ArticleTitles(
  val shortTeaserTitle: String?,
  val sortTitle: String?,
  val teaserTitle: String?,
  val title: String?,
) : Fragment.Data
