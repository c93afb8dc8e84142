package topstories

import android.net.Uri
import app.analytics.params.SectionRequest
import app.article.mapping.getCollectionItem
import app.content.ContentItem
import app.renrifen.toContentLink
import arrow.core.Either
import arrow.core.raise.either
import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.apollo.terminus.TerminusClient
import au.net.rentatia.dls2.articlelist.CardListSection
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Fetches section content from CoreMedia, using either Legacy or GraphQL endpoints depending on the
 * [TopStoriesConfig.isGraphQlEnabled] config value.
 */
class CoreMediaSectionFetcher(
  private val getTeasersByCollectionId: UseCase.StreamPlacesUseCase,
  private val terminusClient: TerminusClient,
  private val ioDispatcher: CoroutineDispatcher,
  private val config: TopStoriesConfig,
) {

  /**
   * Fetches the latest CoreMedia items for this section. Uses the
   * [TopStoriesConfig.isGraphQlEnabled] config value to determine which endpoint to fetch items from.
   */
  suspend fun getNewsItemsForSection(id: String, uri: Uri, itemCount: Int): Either<Throwable, List<ContentItem>> {
    // The flag is read on every call, so a config change applies to the next fetch.
    return if (config.isGraphQlEnabled) {
      getNewsItemsForSectionGraphQl(id, itemCount)
    } else {
      getNewsItemsForSectionLegacy(uri, itemCount)
    }
  }

  /**
   * Gets the latest [count] items for this section from CoreMedia GraphQL.
   * It tries to get collection items using [id].
   */
  private suspend fun getNewsItemsForSectionGraphQl(
    id: String,
    count: Int
  ): Either<Throwable, List<ContentItem>> {
    val result = terminusClient.getCollectionItem(
      id = id,
      limit = count
    )
    // Null items become a TopStoriesException, but an empty list is still a success.
    return when (result) {
      is Either.Left -> Either.Left(result.value)
      is Either.Right -> result.value.items?.let {
        Either.Right(it)
      } ?: Either.Left(TopStoriesException())
    }
  }

  /**
   * Gets the latest [count] items for this section from CoreMedia.
   * It tries to get the content link using [uri].
   */
  private suspend fun getNewsItemsForSectionLegacy(uri: Uri, count: Int): Either<Throwable, List<ContentItem>> = either {
    // A uri that cannot become a content link fails the whole fetch here, before the teaser
    // request is built.
    val uri = uri.toContentLink()
      ?: raise(IllegalArgumentException("Failed to generate AbcUri from $uri"))

    val request = SectionRequest(uri, count)
    // Any failure of the blocking teaser request is reported as a TopStoriesException
    val teasers = Either.catch {
      // blockingGet blocks the thread it runs on, so it is moved onto ioDispatcher to keep it off
      // the caller's thread.
      withContext(ioDispatcher) {
        getTeasersByCollectionId.execute(request).observable.toList().blockingGet()
      }
    }.mapLeft { TopStoriesException() }.bind()
    // Teasers that fail to convert are dropped, so a success may hold fewer than count items, or
    // none.
    teasers.mapNotNull { teaser -> teaser.toContent().getOrNull() }
  }

  /**
   * Produces a [CardListSection] which contains teaser items and story packages.
   */
  suspend fun getSection(source: CardListSectionSource, defaultModuleLabel: String): Either<Throwable, CardListSection> {
    val sourceType = source.sourceType
    // Other source types are returned as a Left rather than thrown.
    if(sourceType !is CardListSectionSource.SourceType.CoreMedia){
      return Either.Left(IllegalArgumentException("sourceType must be CardListSectionSource.SourceType.CoreMedia"))
    }

    // Items and story packages are both built from the same fetched list.
    return getNewsItemsForSection(sourceType.id, sourceType.uri, sourceType.parameters.itemCount).map {
      CardListSection(
        source = source,
        inputItems = it.toCardListSectionItems(),
        storyPackages = it.toStoryPackages(),
        moduleLabel = source.sectionTitle(defaultModuleLabel),
      )
    }
  }

}
