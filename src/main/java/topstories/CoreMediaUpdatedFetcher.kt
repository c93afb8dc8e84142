/*
 * Reports whether a CoreMedia section has items that are not among the ids already shown. The
 * config flag picks one of two paths. The GraphQL path diffs freshly fetched ids itself, while the
 * legacy path hands the comparison to a use case. Both paths return Left for a missing source
 * identifier or a failed fetch, and Right with the answer otherwise.
 */
package topstories

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import au.net.rentatia.apollo.domain.models.params.CheckForNewContentParams
import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.apollo.terminus.TerminusClient
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import app.renrifen.toContentLink
import kotlinx.coroutines.CoroutineDispatcher
import app.analytics.params.SectionRequest
import app.article.mapping.getItemIdsForCollection

class CoreMediaUpdatedFetcher(
    private val terminusClient: TerminusClient,
    private val checkForNewContentUseCase: UseCase.CheckNewContentUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val config: TopStoriesConfig
) {

    suspend fun getUpdateStatus(
        sourceType: CardListSectionSource.SourceType.CoreMedia,
        oldIds: List<String>
    ): Either<Throwable, Boolean> =
        if (config.isGraphQlEnabled) {
            getUpdateStatusGraphQl(sourceType, oldIds)
        } else {
            getUpdateStatusLegacy(sourceType, oldIds)
        }

    private suspend fun getUpdateStatusGraphQl(
        sourceType: CardListSectionSource.SourceType.CoreMedia,
        oldIds: List<String>
    ): Either<Throwable, Boolean> {
        // A missing id returns Left straight away, without calling the client.
        val abcId = sourceType.id ?: return IllegalArgumentException("abc id could not be generated").left()
        // Asks for as many ids as are already shown. For example, old [a,b,c] fetches three; if it
        // returns [d,a,b], then d is new and the result is true.
        val newArticleLoadedResult = terminusClient.getItemIdsForCollection(abcId, oldIds.count())
        // Both lambdas return from the enclosing function, so a client error is passed on
        // unchanged.
        newArticleLoadedResult.fold({
            return it.left()
        }, { articleIds ->
            return (articleIds.minus(oldIds).isNotEmpty()).right()
        })
    }

    private suspend fun getUpdateStatusLegacy(
        sourceType: CardListSectionSource.SourceType.CoreMedia,
        oldIds: List<String>
    ): Either<Throwable, Boolean> {
        // A uri that cannot become a content link returns Left before any request.
        val contentLink = sourceType.uri.toContentLink() ?: return IllegalArgumentException("abc uri could not be generated").left()
        val sectionRequest = SectionRequest(contentLink, oldIds.count())
        val params = CheckForNewContentParams(sectionRequest, oldIds)
        // The use case's Boolean is always wrapped as Right, so this path gives Left only for the
        // bad-link case above.
        return checkForNewContentUseCase.execute(params).right()
    }
}
