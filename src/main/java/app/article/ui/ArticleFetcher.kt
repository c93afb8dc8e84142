/*
 * Contract for loading one article by id, with failures returned as Left.
 */
package app.article.ui

import arrow.core.Either

interface ArticleFetcher {
    suspend fun fetchArticle(id: String): Either<Throwable, ArticleItem>
}
