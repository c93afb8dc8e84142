/*
 * Builds a recommendations card-list section for the current user. getSection checks that the
 * source is a recommendations source, asks the recommendations client for item ids, optionally
 * reorders them, loads the content items either through the terminus client or the legacy teaser
 * repository depending on config, and then wraps them in a CardListSection. Failures travel as
 * Either left values inside Arrow's either block, and the first failing bind ends the call.
 */
package topstories

import app.article.mapping.getNewsItem
import app.content.ContentItem
import app.content.CollectionItem
import app.recommendations.RecommendationsClient
import app.content4.ContentUri
import arrow.core.Either
import arrow.core.raise.either
import au.net.rentatia.apollo.terminus.TerminusClient
import au.net.rentatia.dls2.articlelist.CardListSection
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import au.net.rentatia.dls2.articlelist.CardListSectionSource.SourceType
import au.net.rentatia.terminus.domain.TerminusRepository
import ic.Authentication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RecommendationsSectionFetcher(
    private val authentication: Authentication,
    private val domainApi: TerminusRepository,
    private val recommendationsApi: RecommendationsClient,
    private val terminusClient: TerminusClient,
    private val ioDispatcher: CoroutineDispatcher,
    private val config: TopStoriesConfig,
) {
    /**
     * Every id is fetched in turn, and bindAll then raises the first Left, so a single failed item
     * fails the whole list.
     */
    private suspend fun getNewsItemsGraphQl(ids: List<String>): Either<Throwable, List<ContentItem>> = either {
        ids.map {
            terminusClient.getNewsItem(it)
        }.bindAll()
    }

    /**
     * Null teasers and teasers whose conversion fails are dropped silently, so the result can be
     * shorter than ids.
     */
    suspend fun getNewsItemsLegacy(ids: List<String>): Either<TopStoriesException, List<ContentItem>> = either {
        val uris = ids.map(ContentUri::ofArticle)
        // Any failure while loading the teasers is reported as a TopStoriesException
        Either.catch {
            // blockingGet blocks the calling thread until the stream finishes, which is why this
            // runs on the IO dispatcher.
            withContext(ioDispatcher) {
                domainApi.fetchTeasersByUris(uris).observable.toList().blockingGet()
            }
        }
            .mapLeft { TopStoriesException() }
            .bind()
            .mapNotNull { it?.toContent()?.getOrNull() }
    }

    suspend fun getSection(
        source: CardListSectionSource,
        defaultModuleLabel: String,
    ): Either<Throwable, CardListSection> = either {
        val recommendations = source.sourceType as? SourceType.Recommendations
            ?: raise(IllegalArgumentException("sourceType must be CardListSectionSource.SourceType.Recommendations"))
        val moduleId = recommendations.path
            ?: raise(IllegalArgumentException("moduleId must not be null"))
        val parameters = recommendations.parameters

        // Falls back from the user's uid to the session id and then to an empty string, so a
        // userId is always sent.
        val userId = authentication.getUser()?.uid ?: authentication.sessionId ?: ""
        val identifierKey = if (authentication.isLoggedIn) IdentifierKey.ACCOUNT_ID else IdentifierKey.USER_ID
        // Any exception thrown by the client becomes a Left and ends getSection.
        val response = Either.catch {
            recommendationsApi.getRecommendations(
                moduleId = moduleId,
                itemCount = parameters.itemCount,
                userId = userId,
                identifierKey = identifierKey.value,
                postCode = authentication.getUser()?.userPostCode?.let { listOf(it) },
                includeCollections = parameters.includeCollections,
                excludeCollections = parameters.excludeCollections,
            )
        }.bind()
        val itemids = response.items
            .let { if (shouldSortBySeen(parameters)) it.seenFirst() else it }
            .map { it.itemId }
        // Only the path chosen by config.isGraphQlEnabled runs, and its error type is returned as
        // it is.
        val articles =
            if (config.isGraphQlEnabled) getNewsItemsGraphQl(itemids).bind()
            else getNewsItemsLegacy(itemids).bind()

        CardListSection(
            source,
            articles.mapNotNull { it.toCardListSectionItem().getOrNull() },
            articles.mapIndexedNotNull { index, item ->
                if (item is CollectionItem && item.items?.isNotEmpty() == true) {
                    item.toStoryPackage(index).getOrNull()
                } else null
            },
            response.moduleId,
            response.label,
            response.items.firstOrNull()?.recipeId,
            response.variantId,
        )
    }

    /**
     * Seen-first ordering needs both the parameter and a logged-in user.
     */
    private fun shouldSortBySeen(parameters: CardListSectionSource.RecommendationsParameters) =
        parameters.sortBySeen && authentication.isLoggedIn

}
