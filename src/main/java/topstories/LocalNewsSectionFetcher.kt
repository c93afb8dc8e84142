/*
 * Builds the local-news card list section for top stories by fetching the user's region content
 * through one of two paths, chosen by config.isGraphQlEnabled. The GraphQL path reads a Terminus
 * collection for the region id. The legacy path fills the region id into the source URL and
 * collects teasers from the stream use case. Both results become ContentItems, which getSection
 * turns into card list items and story packages.
 */
package topstories

import android.net.Uri
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.apollo.terminus.TerminusClient
import au.net.rentatia.dls2.articlelist.CardListSection
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import au.net.rentatia.dls2.articlelist.CardListSectionSource.SourceType
import app.content.CollectionItem
import app.content.ContentItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.article.mapping.getCollectionItem
import app.renrifen.toContentLink
import app.analytics.params.SectionRequest
import timber.log.Timber

class LocalNewsSectionFetcher(
    private val getTeasersByCollectionId: UseCase.StreamPlacesUseCase,
    private val localNewsLocationFetcher: CoreMediaRegionResolver,
    private val terminusClient: TerminusClient,
    private val ioDispatcher: CoroutineDispatcher,
    private val config: TopStoriesConfig
) {

    internal suspend fun getSection(
        source: CardListSectionSource,
        defaultModuleLabel: String
    ): Either<IllegalArgumentException, CardListSection> = either {
        // Only Local sources are handled; raise ends the either block early, so the caller gets a
        // Left and no section is built.
        val sourceType = source.sourceType as? SourceType.Local
            ?: raise(IllegalArgumentException("sourceType must be CardListSectionSource.SourceType.Local"))

        val items = when (config.isGraphQlEnabled) {
            true -> getNewsItemsForSectionGraphQl(sourceType)
            false -> getNewsItemsForSectionLegacy(sourceType)
        }.getOrElse { error ->
            Timber.e(error)
            // A failed fetch does not fail the section: the error is logged and an empty section
            // is still returned as a Right.
            emptyList()
        }

        val listItems = items.mapNotNull { it.toCardListSectionItem().orNull() }

        // The index counts every fetched item, including ones dropped from listItems above, so it
        // is the item's position in the raw fetch result.
        val storyPackages = items.mapIndexedNotNull { index, contentItem ->
            if (contentItem !is CollectionItem) return@mapIndexedNotNull null
            // Collections with null or no child items get no story package.
            if (contentItem.items.isNullOrEmpty()) return@mapIndexedNotNull null
            contentItem.toStoryPackage(index).orNull()
        }

        CardListSection(
            source = source,
            inputItems = listItems,
            storyPackages = storyPackages,
            moduleLabel = source.sectionTitle(defaultModuleLabel)
        )
    }

    private suspend fun getNewsItemsForSectionGraphQl(
        sourceType: SourceType.Local
    ): Either<Throwable, List<ContentItem>> = either {
        // With no region id, neither a collection nor a URL can be built, so the fetch fails with
        // TopStoriesException.
        val regionId = localNewsLocationFetcher.getCoreMediaRegionId() ?: raise(TopStoriesException())
        val collection = terminusClient.getCollectionItem(
            id = regionId,
            limit = sourceType.coreMediaParams.itemCount
        ).bind()
        // A null items list is an error, but an empty list passes through as a successful empty
        // result.
        collection.items ?: raise(TopStoriesException())
    }

    private suspend fun getNewsItemsForSectionLegacy(
        sourceType: SourceType.Local
    ): Either<Throwable, List<ContentItem>>  = either {
        val regionId = localNewsLocationFetcher.getCoreMediaRegionId() ?: raise(TopStoriesException())

        // The source URL carries a "%@" placeholder for the region id
        val requestUrl = Uri.parse(sourceType.url.toString().replace("%@", regionId))
        // If the filled-in URL cannot be turned into a content link, the legacy fetch fails here.
        val contentLink = requestUrl.toContentLink() ?: raise(
            IllegalArgumentException("Failed to generate AbcUri from $requestUrl")
        )

        val request = SectionRequest(
            contentLink,
            sourceType.coreMediaParams.itemCount
        )

        // Blocks a thread on the IO dispatcher until the observable completes, then gathers all
        // its emissions into one list; any thrown error becomes a plain TopStoriesException.
        val teasers = Either.catch {
            withContext(ioDispatcher) { getTeasersByCollectionId.execute(request).observable.toList().blockingGet() }
        }.mapLeft { TopStoriesException() }.bind()

        // Teasers that fail conversion to content are dropped silently rather than failing the
        // fetch.
        teasers.mapNotNull { topStoriesTeaser ->
            topStoriesTeaser.toContent().orNull()
        }
    }
}
