/*
 * Holds an article's typename, id and optional thumbnail link plus its required contents, titles
 * and dates fragments.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class OnArticle(
  val __typename: String,
  val id: String,
  val thumbnailLink: ThumbnailLink?,
  val articleContents: ArticleContents,
  val articleTitles: ArticleTitles,
  val articleDates: ArticleDates
) : Fragment.Data {
  data class ThumbnailLink(
    val __typename: String,
    val images: Images?
  )
}
