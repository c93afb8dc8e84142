package au.net.rentatia.apollo.domain.usecase

import app.analytics.params.CategoryContentsRequest
import app.content4.ContentUri
import app.location.search.LocationHelper.getRegionOrDefault
import app.location.search.SavedLocationStore
import au.net.rentatia.terminus.domain.TerminusRepository
import content.SingleResult
import io.reactivex.Observable

/**
 * Whether the content API now lists, for any topic of the request, a teaser that the topic's shown
 * teasers lack. Each topic is fetched as its feed is (EpisodesUseCase): the local-news region, and
 * as many teasers as are shown. A failed fetch gives no teasers, so it reports nothing new.
 */
class HasNewContentUseCase(
    private val savedLocationStore: SavedLocationStore,
    private val terminusRepository: TerminusRepository,
) : UseCase.BooleanParamUseCase() {
    override fun execute(params: CategoryContentsRequest): SingleResult<Boolean> {
        val region = savedLocationStore.editLocalNews.getRegionOrDefault()
        return SingleResult(
            Observable.fromIterable(params.contentsByCategory.entries)
                .concatMapSingle { (topic, shown) ->
                    terminusRepository.fetchAbcNewsTeasers(topic.topic, region, shown.size).observable
                        .map { ContentUri.ofDocType(it.identifier, it.docType) }
                        .toList()
                        .map { fetched -> !shown.containsAll(fetched) }
                }
                .any { it }
        )
    }
}
