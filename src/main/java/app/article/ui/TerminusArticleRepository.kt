package app.article.ui

import arrow.core.Either
import arrow.core.raise.either
import terminus.TerminusClient

class TerminusArticleRepository(
  private val terminusClient: TerminusClient,
) : ArticleFetcher {
  override suspend fun fetchArticle(
    id: String,
  ): Either<Throwable, ArticleItem> {
    // A failed canonical lookup falls back to the given id. A failed fetch in either branch ends
    // as Left.
    return either {
      // Prefer the canonical id when one is known, otherwise fetch by the given id.
      terminusClient.loadTeaserTitle(id)
        .getOrNull()
        ?.let { uuid -> terminusClient.loadArticle(uuid).bind() }
        ?: terminusClient.loadArticle(id).bind()
    }
  }
}
