/*
 * Suspend calls fetch or save an article by id; a flow observes its nullable body.
 */
package app.article.ui

import kotlinx.coroutines.flow.Flow

interface ArticleDataSource {
  suspend fun fetchArticle(
    id: String
  )

  suspend fun saveArticleContent(
    id: String,
    contentType: String,
    contentSource: String
  )

  fun observeArticleBody(
    id: String
  ): Flow<String?>
}
