/*
 * Loads teasers for the current topic, publishes them as sections of up to ten items, and turns
 * clicks, share requests and refresh triggers into one-shot events on EventLiveData fields.
 * Use-case results are observed on the main thread, so the publishes and the writes in loadTeasers
 * happen there. currentTopic must be set before loadTeasers; a successful non-empty load rebuilds
 * fendeVan, which loadHasModified then sends to check for modified teasers. Failures go to the
 * error event, to analytics logging, or both.
 */
package au.net.rentatia.apollo.homescreen.topicaggregation

import android.net.Uri

import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.dls.dlscomponents.cards.data.HeaderItemsMap
import au.net.rentatia.dls.dlscomponents.cards.data.HeaderProperties
import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties
import au.net.rentatia.terminus.domain.model.AbcUri

import java.util.concurrent.TimeUnit

import unnamed.AggregationEvents
import unnamed.AnalyticsController
import unnamed.AnalyticsHolder
import unnamed.BaseViewModel
import unnamed.Callbacks
import unnamed.ConsumableEvent
import unnamed.ErrorCode
import unnamed.EventLiveData
import unnamed.HasModifiedTeasersRequest
import unnamed.LinkReferrer
import unnamed.LoadErrors
import unnamed.LocationUseCase
import unnamed.MainThreadSchedulers
import unnamed.ReactiveStream
import unnamed.RefreshTimerCallback
import unnamed.ResultObserver
import unnamed.ShareContent
import unnamed.ShareContentMapper
import unnamed.Subscription
import unnamed.TeaserByUriRequest
import unnamed.TeaserMapper
import unnamed.TeasersByTopicRequest
import unnamed.Topic
import unnamed.TopicAggregationActions
import unnamed.TopicHeaderProperties
import unnamed.TopicRefresher
import unnamed.UserTopicsUseCase
import unnamed.WorkerSchedulers
import unnamed.getFormattedLocation
import unnamed.mapTeasersToItems

class TopicAggregationViewModel(
    val userTopicsUseCase: UserTopicsUseCase,
    val getTeasersByTopicUseCase: UseCase.GetTeasersByTopic,
    val getHasModifiedTeasersUseCase: UseCase.GetHasModifiedTeasers,
    val getTeaserByUriUseCase: UseCase.GetTeaserByUri,
    val locationUseCase: LocationUseCase,
    val analyticsController: AnalyticsController
) : BaseViewModel(), TopicAggregationActions {

    val headerItems = EventLiveData<List<HeaderItemsMap>>()
    val showContent = EventLiveData<ShowContentViewData>()
    val canonicalUrl = EventLiveData<String>()
    /**
     * Carries a LoadErrors.Kind for teaser load failures, and null when a share lookup fails or an
     * item url cannot be parsed.
     */
    val error = EventLiveData<LoadErrors.Kind>()
    val shareContent = EventLiveData<ShareContent>()
    val refreshEvent = EventLiveData<Unit>()
    val hasModified = EventLiveData<Boolean>()
    val clickEvent = EventLiveData<Unit>()
    /**
     * Must be set before loadTeasers, which returns without a request while it is null; its value
     * at call time also becomes the only key written into fendeVan.
     */
    var currentTopic: Topic? = null
    var topicRefresher: TopicRefresher? = null
    /**
     * Holds the sections built by the last non-empty loadTeasers result; loadTeasers replaces it
     * as a whole rather than merging.
     */
    var headerItemsMaps: List<HeaderItemsMap> = emptyList()
    // Teaser URIs per topic, used to check whether any teasers were modified.
    val fendeVan = HashMap<Topic, List<AbcUri>>()

    override fun setRefreshing(isRefreshing: Boolean) {
    }

    /**
     * Schedules a single tick 1000 ms later, subscribed on the io scheduler and delivered on the
     * main thread to a RefreshTimerCallback built with this view model.
     */
    override fun startRefreshTimer() {
        val timer = ReactiveStream.timer(1000L, TimeUnit.MILLISECONDS)
            .subscribeOn(WorkerSchedulers.io).observeOn(MainThreadSchedulers.mainThread())
        timer.subscribe(
            RefreshTimerCallback(this),
            Callbacks.errorConsumer,
            Callbacks.emptyAction,
            Callbacks.emptyConsumer
        )

    }

    override fun refresh() {
        refreshEvent.publish(ConsumableEvent(Unit))
    }

    override fun userTopicPreferences(): Array<String> = userTopicsUseCase.userTopicPreferences
    override fun newsLocationRegion(): String {
        return locationUseCase.newsLocationRegion
    }

    override fun newsLocationName(): String {
        return locationUseCase.newsLocationName
    }

    override fun onEvent(event: AggregationEvents.Event) {
    }

    /**
     * A null uri is ignored; otherwise the teaser for that uri is fetched, turned into
     * ShareContent by a mapper given the raw uri, and published once on the main thread.
     */
    override fun fetchShareContent(uri: String?) {
        uri ?: return

        getTeaserByUriUseCase.execute(TeaserByUriRequest(AbcUri.generate(uri))).data
            .map(ShareContentMapper(uri))
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(object : ResultObserver<ShareContent> {
                override fun onSubscribe(d: Subscription) {}

                override fun onSuccess(t: ShareContent) {
                    shareContent.publish(ConsumableEvent(t))
                }

                override fun onError(e: Throwable) {
                    error.publishValue(null)
                }
            })
    }

    /**
     * Sends the current fendeVan map, which stays empty until a loadTeasers call succeeds with
     * items; a failure is only logged, so hasModified gets no value in that case.
     */
    override fun loadHasModified() {
        getHasModifiedTeasersUseCase.execute(HasModifiedTeasersRequest(fendeVan)).data
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(object : ResultObserver<Boolean> {
                override fun onSubscribe(d: Subscription) {}

                override fun onSuccess(t: Boolean) {
                    hasModified.publishValue(t)
                }

                override fun onError(e: Throwable) {
                    analyticsController.logError(
                        TopicAggregationViewModel::class.java.simpleName,
                        e.message
                    )
                }
            })
    }

    /**
     * Builds the request from currentTopic and the topic argument, maps each teaser to
     * ItemProperties and collects them into one list before handling it on the main thread.
     */
    override fun loadTeasers(topic: Int, pageSize: Int) {
        val iconType = currentTopic ?: return
        getTeasersByTopicUseCase.execute(TeasersByTopicRequest(iconType, topic)).data
            .map(TeaserMapper.INSTANCE)
            .toList()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(object : ResultObserver<List<ItemProperties>> {
                override fun onSubscribe(d: Subscription) {}

                override fun onSuccess(t: List<ItemProperties>) {
                    // An empty result is reported as a GetTeasers error, and headerItems and
                    // fendeVan are left unchanged.
                    if (t.isEmpty()) {
                        error.publishValue(LoadErrors.Kind.GetTeasers)
                        return
                    }

                    // The count comes from the raw teaser count: 7 teasers give 1 section, 25 give
                    // 25 / 10 = 2, so only the first 20 mapped items are placed.
                    val sections: Int =
                        if (t.size < 10) 1 else
                            t.size / 10

                    // Items are built by mapTeasersToItems from index 0; a null result becomes an
                    // empty list, while slicing below still uses the section count from t.
                    val limitedTeasers = mapTeasersToItems(
                        currentTopic,
                        t,
                        0
                    ) ?: emptyList()

                    val wrappersList = ArrayList<HeaderItemsMap>(sections)
                    var wrapper: TopicHeaderProperties
                    for (i in 0 until sections) {
                        val section = "section$i"
                        wrapper =
                            TopicHeaderProperties(
                                section,
                                HeaderProperties.DisplayMode.HIDE,
                                currentTopic
                            )

                        // If the first section is the local topic, its header shows the formatted location.
                        if (i == 0 && "local" == currentTopic?.id) {
                            wrapper = TopicHeaderProperties(
                                getFormattedLocation(locationUseCase.localLocation),
                                HeaderProperties.DisplayMode.LOCATION,
                                currentTopic
                            )
                        }
                        wrappersList.add(
                            HeaderItemsMap(
                                wrapper,
                                ArrayList(
                                    limitedTeasers.subList(
                                        i * 10,
                                        minOf((i * 10) + 10, limitedTeasers.size)
                                    )
                                )
                            )
                        )
                    }
                    // Populate the data structures for the loadHasModified method.
                    headerItemsMaps = wrappersList
                    // Cleared first so URIs from a previous load do not linger. Every section is
                    // stored under iconType, the topic captured when the request began, so two
                    // sections of 10 items become one entry with 20 URIs.
                    fendeVan.clear()
                    wrappersList.forEach { mapList ->
                        (mapList.headerProperties as? TopicHeaderProperties)?.apply {
                            val uriList = ArrayList<AbcUri>()
                            mapList.itemProperties.forEach { itemProperties ->
                                itemProperties.id?.apply { uriList.add(AbcUri.generate(this)) }
                            }
                            if (fendeVan.containsKey(iconType)) {
                                // The cast holds because the stored list is the ArrayList created
                                // for the first section.
                                fendeVan.get(iconType)?.apply {
                                    (this as MutableList<AbcUri>).addAll(uriList)
                                }
                            } else {
                                fendeVan[iconType] = uriList
                            }
                        }
                    }
                    // Published only after fendeVan is rebuilt, so a loadHasModified call made in
                    // response sees the new URIs.
                    headerItems.publish(ConsumableEvent(wrappersList))
                }

                // Failures are both shown as a GetTeasers error and logged with the exception
                // message.
                override fun onError(e: Throwable) {
                    error.publishValue(LoadErrors.Kind.GetTeasers)
                    analyticsController.logError(
                        TopicAggregationViewModel::class.java.simpleName,
                        e.message
                    )
                }
            })
    }

    /**
     * A null item is ignored; an item with an id starts an analytics timer keyed by that id and is
     * published for display with the referrer.
     */
    override fun onItemClick(itemProperties: ItemProperties?, referrer: LinkReferrer?) {
        itemProperties ?: return

        itemProperties.id?.let { AnalyticsHolder.eventTimer.start(it) }

        if (itemProperties.id != null) {
            showContent.publish(ConsumableEvent(ShowContentViewData(itemProperties, referrer)))
        } else {
            // Items without an id are opened through their url.
            if (itemProperties.url == null) {
                // Only reached when both id and url are null, so the logged message always ends
                // with null.
                analyticsController.logError(
                    "Article",
                    "${ErrorCode.ERROR_ARTICLE_URI.description}, id is :${itemProperties.id ?: "null"}"
                )

                // Published only for a non-null docType other than article or teaser, ignoring
                // case: Video is published, ARTICLE and a null docType are not.
                if (itemProperties.docType != null && !itemProperties.docType.equals("article", true)
                    && !itemProperties.docType.equals("teaser", true)
                ) {
                    canonicalUrl.publish(ConsumableEvent(itemProperties.canonicalUrl))
                }
            } else {
                Uri.parse(itemProperties.url) ?: run {
                    error.publishValue(null)
                    return
                }
                showContent.publish(ConsumableEvent(ShowContentViewData(itemProperties, referrer)))
            }
        }
    }

    override fun onStart() {
    }

    override fun onStop() {
    }
}
