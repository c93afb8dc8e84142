package app.article.ui

import h50.f_2

/**
 * fetchArticle returns nothing; the body is read through observeArticleBody.
 */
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
  ): f_2<String>
}
