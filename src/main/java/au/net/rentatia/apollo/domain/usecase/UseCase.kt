package au.net.rentatia.apollo.domain.usecase

import app.analytics.params.CategoryContentsRequest
import app.analytics.params.EmptyRequest
import app.analytics.params.IndexRequest
import app.analytics.params.LocationUpdateRequest
import app.analytics.params.GetTeasersRequest
import app.analytics.params.LocationSource
import app.analytics.params.SearchAnalyticsParam
import app.analytics.params.SearchRequest
import app.analytics.params.SectionRequest
import app.analytics.params.TopicListRequest
import app.analytics.params.TopicSelectionRequest
import app.content.TopicItem
import app.content4.AbcMore
import app.content4.Teaser
import app.location.search.UserLocation
import au.net.rentatia.apollo.domain.models.params.CheckForNewContentParams
import content.ContentResult
import content.ObservableResult
import content.SingleResult
import params.ScheduleRequest
import params.SearchParam
import params.StreamRequest
import sd.LiveStream
import search2.SearchResults

/**
 * One piece of the app's domain logic: given its parameters, it returns what the screen shows.
 * The nested classes fix the parameter and result types of each kind of use case.
 */
abstract class UseCase<P : UseCase.UseCaseParams, R> {
    abstract fun execute(params: P): R

    /**
     * Marks the parameters a use case takes.
     */
    interface UseCaseParams

    /**
     * A use case that fetches one value; implementations write executeSingle.
     */
    abstract class SingleUseCase<P : UseCaseParams, T> : UseCase<P, SingleResult<T>>() {
        abstract fun executeSingle(params: P): SingleResult<T>

        override fun execute(params: P): SingleResult<T> = executeSingle(params)
    }

    abstract class ItemUseCase : UseCase<EmptyRequest, ObservableResult<TopicItem>>()

    abstract class StreamSummaryUseCase : UseCase<EmptyRequest, ObservableResult<AbcMore>>()

    abstract class StreamStoryUseCase : UseCase<GetTeasersRequest, ObservableResult<Teaser>>()

    abstract class StreamMetadataUseCase : UseCase<TopicSelectionRequest, ObservableResult<UserLocation>>()

    abstract class StreamPlacesUseCase : UseCase<SectionRequest, ContentResult<Teaser>>()

    abstract class StreamLinkUseCase : UseCase<SearchRequest, ContentResult<Teaser>>()

    /** The one teaser of a content URI. */
    abstract class PlaceUseCase : UseCase<SectionRequest, SingleResult<Teaser>>()

    /** The newest teasers, as many as the request's position asks for, with the next page's link. */
    abstract class StreamLocationUseCase : UseCase<IndexRequest, ContentResult<Teaser>>()

    /** The live streams the Browse tab lists, as one list. */
    abstract class StreamCardUseCase : UseCase<EmptyRequest, ObservableResult<@JvmSuppressWildcards List<LiveStream>>>()

    abstract class StringResultUseCase : SingleUseCase<StreamRequest, String>()

    abstract class ListUseCase : SingleUseCase<EmptyRequest, @JvmSuppressWildcards List<TopicItem>>()

    abstract class ListOfItemsUseCase : SingleUseCase<EmptyRequest, @JvmSuppressWildcards List<TopicItem>>()

    abstract class FlagUseCase : SingleUseCase<TopicListRequest, Boolean>()

    /** Whether the content API has teasers that the request's topics don't show yet. */
    abstract class BooleanParamUseCase : UseCase<CategoryContentsRequest, SingleResult<Boolean>>()

    abstract class LocationUseCase : SingleUseCase<LocationUpdateRequest, UserLocation>()

    abstract class GroupedListUseCase : SingleUseCase<ScheduleRequest, @JvmSuppressWildcards Map<TopicItem, List<Teaser>>>()

    abstract class MapByKeyUseCase {
        abstract fun fetchItemMap(emptyRequest: EmptyRequest): SingleResult<Map<LocationSource, UserLocation>>
    }

    abstract class SingleItemUseCase {
        abstract fun fetchItem(locationSource: LocationSource): SingleResult<UserLocation>
    }

    /**
     * Changes the user's content preferences through the repository it is given.
     */
    abstract class UpdateUseCase

    abstract class CheckNewContentUseCase : SuspendSingleUseCase<CheckForNewContentParams, Boolean>()

    abstract class SuspendCheckUseCase : SuspendSingleUseCase<SearchAnalyticsParam, Boolean>()

    abstract class SuspendFetchUseCase : SuspendSingleUseCase<SearchParam, SearchResults>()
}
